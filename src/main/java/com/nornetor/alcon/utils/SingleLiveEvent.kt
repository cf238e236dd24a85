package com.nornetor.alcon.utils

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each value set after an observer registers reaches that observer at most once. A value already
 * held at registration is not replayed, because the pending flag starts false.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val observers = CopyOnWriteArraySet<ObserverWrapper<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    //Observe live data forever will use this method
    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val wrapper = ObserverWrapper(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    fun observersCount(): Int {
        return observers.size
    }

    @MainThread
    override fun removeObservers(owner: LifecycleOwner) {
        // LiveData removes each of this owner's wrappers through removeObserver, which drops it from the set.
        super.removeObservers(owner)
    }

    //Special use-case to remove the single observer
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // CopyOnWriteArraySet matches by equals, so a fresh wrapper around the same observer
        // finds the stored one, which is also the one LiveData holds.
        val wrapper = observer as? ObserverWrapper<T>
            ?: ObserverWrapper(observer).let { w -> observers.find { it == w } }
        if (wrapper != null) observers.remove(wrapper)
        val registered: Observer<in T> = wrapper ?: observer
        super.removeObserver(registered)
    }

    @MainThread
    override fun setValue(t: T?) {
        // Marks every wrapper pending before dispatch, so super.setValue delivers this value once
        // to each of them.
        observers.forEach { it.newValue() }
        super.setValue(t)
    }

    @MainThread
    fun call() {
        // Emits null, for T used purely as a signal.
        value = null
    }

    private class ObserverWrapper<T>(private val observer: Observer<in T>) : Observer<T> {
        private val pending = AtomicBoolean(false)

        override fun onChanged(t: T) {
            // Clears the flag while forwarding, so a repeated dispatch of the same value is
            // dropped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }

        override fun equals(other: Any?): Boolean {
            return if (other is ObserverWrapper<*> && other.observer == observer) {
                true
            } else super.equals(other)
        }

        fun newValue() {
            pending.set(true)
        }
    }
}
