package com.tv.xtreamonline.activitys;

/** Simple holder for a single boolean flag. */
public final class FlagHolder {
    /**
     * A mutable field, so holders can share and change one boolean through a single reference.
     */
    public boolean enabled;

    public FlagHolder(boolean enabled) { this.enabled = enabled; }
}
