/*
 * Exposes one shared DefaultProvider instance as an interface constant.
 */
package app.loader2;

import app.preview.DefaultProvider;

public interface ChunkDefaults {

    DefaultProvider intSupplier = new DefaultProvider();
}
