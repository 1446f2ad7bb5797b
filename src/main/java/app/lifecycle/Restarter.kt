/*
 * Registers itself with a saved-state registry when constructed, and when state is saved writes
 * the collected class names, in insertion order and without duplicates, as a string list under
 * classes_to_restore.
 */
package app.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistry.SavedStateProvider

class Restarter(registry: SavedStateRegistry) : SavedStateProvider {
     val classesToRestore = LinkedHashSet<String>()

    init {
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this)
    }

    override fun saveState(): Bundle {
        val bundle = Bundle()
        val list = ArrayList<String>(classesToRestore.toList())
        bundle.putStringArrayList("classes_to_restore", list)
        return bundle
    }
}
