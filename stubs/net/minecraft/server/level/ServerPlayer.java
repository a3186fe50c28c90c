// Stand-in for Minecraft's ServerPlayer: a player connected to the server, whose packets reach the client.
package net.minecraft.server.level;

public class ServerPlayer {
}
