/*
 * Drives the mod through host.Game, then checks its registrations, spawning, saving, texture
 * syncing to tracking clients, rendering and the client texture cache across resource reloads.
 * Before each test, Game loads the mod and opens a fresh client and server level. Tests reach the
 * pony only through Game's helpers, its texture accessors and the fields texture and
 * cachedTextureLocation, so renaming those fields breaks this class.
 */
package com.dorvilio.bagekscoataddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alaharranhonor.swem.forge.client.render.SWEMHorseRenderer;
import com.dorvilio.bagekscoataddon.entity.PonyEntity;
import com.dorvilio.bagekscoataddon.entity.PonyModelProvider;
import com.dorvilio.bagekscoataddon.entity.PonyRenderer;
import com.dorvilio.bagekscoataddon.network.PonyTexturePacket;

import host.Game;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job of the mod, loaded the way the example loads it, then the rules the jobs rest on. */
class BageksCoatAddonTest {
    /**
     * Two distinct placeholders, so a switch from one to the other shows up in getTexture.
     */
    private static final String SEVEN = "bagekscoataddon:pony/placeholder_7.png";
    private static final String EIGHT = "bagekscoataddon:pony/placeholder_8.png";

    private final ServerPlayer player = new ServerPlayer();
    private ServerLevel level;

    /**
     * loadMod returns at once after its first call, so every test shares one set of registrations.
     * openWorld replaces the client level, so client copies from earlier tests are not in it.
     */
    @BeforeEach
    void loadModAndOpenWorld() throws Exception {
        Game.loadMod();
        level = Game.openWorld();
    }

    @Test
    void loadRegistersThePonyTypeAndTheTexturePacket() {
        EntityType<PonyEntity> type = BageksCoatAddon.PONY.get();
        assertSame(type, ForgeRegistries.ENTITIES.getValue(ResourceLocation.m_135820_("bagekscoataddon:pony")));
        // List.of boxes the floats, so the sizes must equal 1.6f and 1.99f exactly.
        assertEquals(List.of(MobCategory.CREATURE, 1.6f, 1.99f), List.of(type.getCategory(), type.getWidth(), type.getHeight()));
        assertInstanceOf(PonyEntity.class, type.create(level));

        SimpleChannel channel = BageksCoatAddon.CHANNEL;
        assertEquals("bagekscoataddon:main", channel.getName().toString());
        assertEquals("1", channel.getProtocolVersion());
        // Index 0 requires PonyTexturePacket to be the first message registered on the channel.
        SimpleChannel.Message<?> message = channel.getMessages().get(0);
        assertEquals(List.of(0, PonyTexturePacket.class, Optional.of(NetworkDirection.PLAY_TO_CLIENT)),
                List.of(message.index(), message.type(), message.direction()));
    }

    @Test
    void attributeEventGivesThePonyTypeAttributes() {
        assertNotNull(Game.ATTRIBUTES.get(BageksCoatAddon.PONY.get()));
    }

    @Test
    void clientSetupBindsThePonyRenderer() {
        assertInstanceOf(PonyRenderer.class, Game.ponyRenderer());
    }

    @Test
    void spawnTakesTheTextureOfItsTag() {
        assertEquals(SEVEN, Game.spawn(level, SEVEN).getTexture());
    }

    @Test
    void spawnWithoutTagPicksAPlaceholderAndAnUnparsableTagGetsBroken() {
        // A null spawn tag makes the pony pick a placeholder at random, so only membership in
        // TEXTURES is checked.
        String picked = Game.spawn(level, null).getTexture();
        assertTrue(Arrays.stream(PonyModelProvider.TEXTURES).anyMatch(texture -> texture.toString().equals(picked)), picked);
        // The stub parser splits at the first colon into "not" and "a:texture"; the colon left in
        // the path fails its pattern, so parsing gives null and the pony must store BROKEN.
        assertEquals(PonyModelProvider.BROKEN.toString(), Game.spawn(level, "not:a:texture").getTexture());
    }

    @Test
    void saveAndLoadKeepTheTexture() {
        CompoundTag saved = new CompoundTag();
        Game.spawn(level, SEVEN).m_7380_(saved);
        // A pony built without spawn setup, so its texture can only come from the saved tag.
        PonyEntity loaded = BageksCoatAddon.PONY.get().create(level);
        loaded.m_7378_(saved);
        assertEquals(SEVEN, loaded.getTexture());
    }

    @Test
    void loadWithoutTextureKeepsTheCurrentOne() {
        PonyEntity pony = Game.spawn(level, SEVEN);
        // The tag has no Texture key, and the pony must keep SEVEN rather than take what the tag
        // gives for a missing key.
        pony.m_7378_(new CompoundTag());
        assertEquals(SEVEN, pony.getTexture());
    }

    @Test
    void serverSendsTheTextureToTrackingClients() {
        PonyEntity pony = Game.spawn(level, SEVEN);
        // The copy is built without any tag, so SEVEN can only reach it in a packet sent once the
        // player starts tracking the pony.
        PonyEntity copy = Game.track(pony, player);
        assertEquals(SEVEN, copy.getTexture());
        pony.setTexture(EIGHT);
        assertEquals(EIGHT, copy.getTexture());
        // Writing the field skips setTexture, so nothing is sent; onAddedToWorld must then resend
        // the texture, bringing the copy back to SEVEN.
        pony.texture = SEVEN;
        pony.onAddedToWorld();
        assertEquals(SEVEN, copy.getTexture());
    }

    @Test
    void packetForAnIdTheClientLacksChangesNothing() {
        PonyEntity pony = Game.spawn(level, SEVEN);
        PonyEntity copy = Game.track(pony, player);
        // Once the copy is out of the client level, the packet from setTexture finds no entity
        // with its id and must leave the copy as it was.
        copy.m_142687_(Entity.RemovalReason.DISCARDED);
        pony.setTexture(EIGHT);
        assertEquals(SEVEN, copy.getTexture());
    }

    @Test
    void rendererDrawsThePonysTextureWithTheHorseModel() {
        PonyEntity copy = Game.track(Game.spawn(level, SEVEN), player);
        SWEMHorseRenderer renderer = Game.ponyRenderer();
        // The stub renderer takes the texture from its geo model provider, so this checks that
        // PonyModelProvider returns the copy's parsed texture.
        assertEquals(ResourceLocation.m_135820_(SEVEN), renderer.m_5478_(copy));
        assertEquals("swem:geo/entity/horse/swem_horse.geo.json", renderer.getGeoModelProvider().getModelLocation(copy).toString());
    }

    @Test
    void textureLocationIsCachedUntilSetTextureAndUnparsableDrawsBroken() {
        PonyEntity pony = Game.spawn(level, SEVEN);
        ResourceLocation drawn = pony.getTextureLocation();
        // A direct field write keeps the cache, so the same object comes back; only setTexture
        // clears it. "Not A Texture" fails to parse because of its spaces and capitals, so BROKEN
        // is drawn.
        pony.texture = EIGHT;
        assertSame(drawn, pony.getTextureLocation());
        pony.setTexture("Not A Texture");
        assertEquals(PonyModelProvider.BROKEN, pony.getTextureLocation());
    }

    @Test
    void reloadMakesClientPoniesParseTheirTextureAgain() {
        PonyEntity pony = Game.spawn(level, SEVEN);
        PonyEntity copy = Game.track(pony, player);
        ResourceLocation serverDrawn = pony.getTextureLocation();
        copy.getTextureLocation();
        // The copy's cache now holds SEVEN, which is stale; only the reload may clear it so EIGHT
        // is parsed. The server pony's cache must come through the reload untouched.
        copy.texture = EIGHT;
        Game.reloadResources();
        assertEquals(ResourceLocation.m_135820_(EIGHT), copy.getTextureLocation());
        assertSame(serverDrawn, pony.cachedTextureLocation);
    }

    @Test
    void removedClientPonyIsNoLongerTouchedByReloads() {
        PonyEntity copy = Game.track(Game.spawn(level, SEVEN), player);
        PonyEntity untracked = Game.track(Game.spawn(level, SEVEN), player);
        PonyEntity left = Game.track(Game.spawn(level, SEVEN), player);
        ResourceLocation drawn = copy.getTextureLocation();
        untracked.getTextureLocation();
        copy.m_142687_(Entity.RemovalReason.DISCARDED);
        // The client level drops an untracked pony without calling remove.
        Minecraft.m_91087_().f_91073_.removeEntity(untracked);
        // All three caches were filled, and the reload must leave copy and untracked alone because
        // they are no longer in the client level.
        Game.reloadResources();
        assertSame(drawn, copy.cachedTextureLocation);
        assertNotNull(untracked.cachedTextureLocation);
        // A pony of a level the client has left is let go once the client is in another.
        left.getTextureLocation();
        // Tracking a pony in a new world moves the client into another level; left stays cached
        // through the reload that follows.
        Game.track(Game.spawn(Game.openWorld(), SEVEN), player);
        Game.reloadResources();
        assertNotNull(left.cachedTextureLocation);
    }

    @Test
    void resourcesNameTheModAndHoldEachTexture() throws Exception {
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        // Takes the modId of the first [[mods]] block and compares it with the value of @Mod.
        Matcher modId = Pattern.compile("\\[\\[mods]]\\s*modId=\"([^\"]*)\"").matcher(modsToml);
        assertTrue(modId.find());
        assertEquals(BageksCoatAddon.class.getAnnotation(Mod.class).value(), modId.group(1));
        assertNotNull(getClass().getResource("/pack.mcmeta"));
        Stream.concat(Arrays.stream(PonyModelProvider.TEXTURES), Stream.of(PonyModelProvider.BROKEN)).forEach(texture ->
                assertNotNull(getClass().getResource("/assets/" + texture.toString().replace(':', '/')), texture.toString()));
    }
}
