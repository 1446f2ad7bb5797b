/*
 * Carries a storage volume's name, mount path and description as final fields set once by the
 * constructor, which accepts any values, null included.
 */
package com.tv.xtreamonline.activitys;

/** A storage volume that recordings can be saved to: its label, mount path and description. */
public final class StorageDevice {
    public final String name, path, description;

    public StorageDevice(String name, String path, String description) {
        this.name = name;
        this.path = path;
        this.description = description;
    }
}
