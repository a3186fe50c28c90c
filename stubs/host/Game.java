// The example: a stand-in for Forge and the game. It loads the mod as Forge does and runs what the
// mod offers, printing what the mod's code computes. It is no part of the mod and stays out of the jar.
package host;

import com.alaharranhonor.swem.forge.client.render.SWEMHorseRenderer;
import com.dorvilio.bagekscoataddon.BageksCoatAddon;
import com.dorvilio.bagekscoataddon.entity.PonyEntity;
import com.dorvilio.bagekscoataddon.entity.PonyModelProvider;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class Game {
    /** The attributes that EntityAttributeCreationEvent gathered, by entity type. */
    public static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();
    /** The client reload listeners that the mod registered. */
    public static final List<SimplePreparableReloadListener<?>> RELOAD_LISTENERS = new ArrayList<>();
    private static boolean loaded = false;

    private Game() {
    }

    /**
     * Loads the mod once, as Forge does on a client: constructs the @Mod class, registers each
     * client-side @Mod.EventBusSubscriber class of the mod on its bus, then fires the registry,
     * attribute, client setup and reload listener events on the mod bus.
     */
    public static synchronized void loadMod() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        new BageksCoatAddon();
        for (Class<?> type : modClasses()) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(BageksCoatAddon.MOD_ID)
                    && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                subscriber.bus().bus().get().register(type);
            }
        }
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Only the entity registry gets a Register event here; Forge fires one for each registry.
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENTITIES));
        modBus.post(new EntityAttributeCreationEvent(ATTRIBUTES));
        // Client setup runs on the calling thread here, while Forge dispatches it to worker
        // threads.
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterClientReloadListenersEvent(RELOAD_LISTENERS));
    }

    /** The classes of the mod's package, found where its @Mod class was loaded from. */
    private static List<Class<?>> modClasses() throws Exception {
        Path root = Path.of(BageksCoatAddon.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        // The mod's classes must sit in a directory for this walk; Forge instead reads annotation
        // data scanned from the mod file.
        try (Stream<Path> files = Files.walk(root.resolve("com/dorvilio/bagekscoataddon"))) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                classes.add(Class.forName(name, false, Game.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Opens a new client level in the client and returns a new server level. */
    public static ServerLevel openWorld() {
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        return new ServerLevel();
    }

    /**
     * Spawns a pony in the server level through the registered type and adds it to the world; the
     * texture goes in its spawn tag, and null spawns it with no tag.
     */
    public static PonyEntity spawn(ServerLevel level, String texture) {
        CompoundTag spawnTag = null;
        if (texture != null) {
            spawnTag = new CompoundTag();
            spawnTag.m_128359_("Texture", texture);
        }
        PonyEntity pony = BageksCoatAddon.PONY.get().create(level);
        pony.m_6518_(level, new DifficultyInstance(), MobSpawnType.COMMAND, null, spawnTag);
        level.addFreshEntity(pony);
        return pony;
    }

    /** The player starts tracking the pony: the client gets its copy, then the server is told. */
    public static PonyEntity track(PonyEntity pony, ServerPlayer player) {
        PonyEntity copy = BageksCoatAddon.PONY.get().create(Minecraft.m_91087_().f_91073_);
        copy.setId(pony.m_142049_());
        Minecraft.m_91087_().f_91073_.addFreshEntity(copy);
        pony.m_6457_(player);
        return copy;
    }

    /** Reloads the client's resources through the registered listeners. */
    public static void reloadResources() {
        RELOAD_LISTENERS.forEach(listener -> listener.reload(new ResourceManager() { }, new ProfilerFiller() { }));
    }

    /** The renderer the client made for the pony type. */
    public static SWEMHorseRenderer ponyRenderer() {
        return (SWEMHorseRenderer) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context())
                .get(BageksCoatAddon.PONY.get());
    }

    /** Loads the mod, then spawns a pony for each texture argument (one without a tag when none is given). */
    public static void main(String[] args) throws Exception {
        System.out.println("== 1. Load the mod");
        loadMod();
        EntityType<PonyEntity> type = BageksCoatAddon.PONY.get();
        System.out.println("entity " + BageksCoatAddon.MOD_ID + ":pony registered: "
                + (ForgeRegistries.ENTITIES.getValue(ResourceLocation.m_135820_("bagekscoataddon:pony")) == type)
                + ", " + type.getCategory() + " " + type.getWidth() + " x " + type.getHeight());
        BageksCoatAddon.CHANNEL.getMessages().forEach(message -> System.out.println("channel "
                + BageksCoatAddon.CHANNEL.getName() + " protocol " + BageksCoatAddon.CHANNEL.getProtocolVersion()
                + ": message " + message.index() + " " + message.type().getSimpleName() + " " + message.direction()));
        System.out.println("pony attributes: " + (ATTRIBUTES.get(type) != null));
        SWEMHorseRenderer renderer = ponyRenderer();
        System.out.println("pony renderer: " + renderer.getClass().getSimpleName());

        System.out.println("== 2. Open the levels, with one player");
        ServerLevel level = openWorld();
        ServerPlayer player = new ServerPlayer();

        System.out.println("== 3. Spawn and track");
        List<PonyEntity> ponies = new ArrayList<>();
        List<PonyEntity> copies = new ArrayList<>();
        for (String texture : args.length == 0 ? new String[] {null} : args) {
            PonyEntity pony = spawn(level, texture);
            PonyEntity copy = track(pony, player);
            ponies.add(pony);
            copies.add(copy);
            System.out.println("pony " + pony.m_142049_() + ": server " + pony.getTexture() + ", client "
                    + copy.getTexture() + ", drawn " + renderer.m_5478_(copy) + " with model "
                    + renderer.getGeoModelProvider().getModelLocation(copy));
        }
        PonyEntity pony = ponies.get(0);
        PonyEntity copy = copies.get(0);

        System.out.println("== 4. Save and load");
        CompoundTag saved = new CompoundTag();
        pony.m_7380_(saved);
        PonyEntity loadedPony = BageksCoatAddon.PONY.get().create(level);
        loadedPony.m_7378_(saved);
        System.out.println("loaded pony texture: " + loadedPony.getTexture());

        System.out.println("== 5. Change the texture on the server");
        String other = Arrays.stream(PonyModelProvider.TEXTURES).map(Object::toString)
                .filter(texture -> !texture.equals(pony.getTexture())).findFirst().orElseThrow();
        pony.setTexture(other);
        System.out.println("client copy texture: " + copy.getTexture() + ", drawn " + renderer.m_5478_(copy));

        System.out.println("== 6. Reload resources, remove a client pony");
        reloadResources();
        System.out.println("client copy cached texture after reload: " + copy.cachedTextureLocation);
        copy.m_142687_(Entity.RemovalReason.DISCARDED);
        pony.setTexture(PonyModelProvider.BROKEN.toString());
        System.out.println("removed client copy texture: " + copy.getTexture());
        renderer.m_5478_(copy);
        reloadResources();
        System.out.println("removed client copy cached texture after a reload: " + copy.cachedTextureLocation);
    }
}
