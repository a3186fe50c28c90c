// Stand-in for Minecraft's SimplePreparableReloadListener: a reload prepares, then applies.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> {
    protected abstract T m_5944_(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void m_5787_(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);

    /** Runs the prepare step, then hands its result to the apply step. */
    public void reload(ResourceManager resourceManager, ProfilerFiller profiler) {
        // Both steps run at once on the caller; Minecraft prepares on a background executor.
        m_5787_(m_5944_(resourceManager, profiler), resourceManager, profiler);
    }
}
