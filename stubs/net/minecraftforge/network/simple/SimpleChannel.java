// Stand-in for Forge's SimpleChannel: registered messages, sent to clients as bytes.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Writes each message with an int index, then at once decodes those bytes and runs the handler in
 * this same process, ignoring the player and the direction; Forge writes the index as one byte and
 * sends the packet over each player's connection for the client to handle.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> networkProtocolVersion;
    private final List<Message<?>> messages = new ArrayList<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion) {
        this.name = name;
        this.networkProtocolVersion = networkProtocolVersion;
    }

    public ResourceLocation getName() {
        return name;
    }

    public String getProtocolVersion() {
        return networkProtocolVersion.get();
    }

    public List<Message<?>> getMessages() {
        return messages;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
        messages.add(new Message<>(index, type, encoder, decoder, handler, direction));
    }

    /**
     * Encodes the message once for each player of the target; the client reads the index, decodes
     * the rest of the bytes and runs the handler.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        @SuppressWarnings("unchecked")
        Message<M> sent = (Message<M>) messages.stream().filter(m -> m.type == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        for (ServerPlayer player : target.players()) {
            FriendlyByteBuf out = new FriendlyByteBuf();
            out.writeInt(sent.index);
            sent.encoder.accept(message, out);
            receive(new FriendlyByteBuf(out.toByteArray()));
        }
    }

    private <M> void receive(FriendlyByteBuf in) {
        int index = in.readInt();
        @SuppressWarnings("unchecked")
        Message<M> received = (Message<M>) messages.stream().filter(m -> m.index == index).findFirst().orElseThrow();
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler.accept(received.decoder.apply(in), () -> context);
    }

    /** A registered message: its index, class, codec, handler and direction. */
    public record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
            Optional<NetworkDirection> direction) {
    }
}
