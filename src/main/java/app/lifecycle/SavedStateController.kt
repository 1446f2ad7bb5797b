/*
 * Restores and saves the registry state of a SavedStateOwner under one nested bundle key.
 * performRestore must run exactly once, before the owner's lifecycle reaches STARTED; it attaches
 * the owner if needed and keeps the nested bundle as restoredState. saveState later merges that
 * data with a fresh bundle from each registered provider.
 */
package app.lifecycle

import compat.BundleCompat
import statestore.SavedStateOwner
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import bundles.BundleFactory

class SavedStateController constructor(
    val owner: SavedStateOwner
) {
    val registry: SavedStateRegistry = SavedStateRegistry(owner)

    fun performRestore(savedState: Bundle?) {
        if (!owner.attached) {
            owner.performAttach() // Гарантируем, что реестр подключён
        }

        // Проверяем состояние жизненного цикла владельца
        val lifecycle = (owner.lifecycleOwner as LifecycleOwner).lifecycle as LifecycleRegistry
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }

        if (owner.restored) { // Защита от повторного восстановления
            throw IllegalStateException("SavedStateRegistry was already restored.")
        }

        owner.restoredState = if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            BundleCompat.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", savedState)
        } else {
            null
        }

        owner.restored = true
    }

    fun saveState(outBundle: Bundle) {
        val currState = BundleFactory.bundleOf(*emptyMap<String, Any?>().map { Pair(it.key, it.value) }.toTypedArray())

        (owner.restoredState as Bundle?)?.let { // Собираем ранее восстановленные данные
            currState.putAll(it)
        }

        synchronized(owner.lock) { // Собираем состояния провайдеров под блокировкой
            for ((key, value) in owner.providers as Map<String, SavedStateProvider>) {
                currState.putBundle(key, value.saveState())
            }
        }

        if (!currState.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", currState)
        }
    }
}
