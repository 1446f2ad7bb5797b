package app.lifecycle

import android.os.Bundle
import bundles.BundleFactory

class Restarter(registry: SavedStateRegistry) : SavedStateProvider {
     val classesToRestore = LinkedHashSet<String>()

    init {
        registry.registerProvider("androidx.savedstate.Restarter", this)
    }

    /**
     * Holds only the class names, in insertion order, under classes_to_restore.
     */
    override fun saveState(): Bundle {
        val bundle = BundleFactory.bundleOf(*emptyMap<String, Any?>().map { Pair(it.key, it.value) }.toTypedArray())
        val list = ArrayList<String>(classesToRestore.toList())
        bundle.putStringArrayList("classes_to_restore", list)
        return bundle
    }
}
