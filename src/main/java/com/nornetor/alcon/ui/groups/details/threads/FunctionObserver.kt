package com.nornetor.alcon.ui.groups.details.threads

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer backed by a function; equal to any other adapter wrapping the same function.
internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter compares by its delegate, so a fresh wrapper
        // around the same function matches an existing registration.
        if (other is Observer<*> && other is FunctionAdapter) return getFunctionDelegate() == other.functionDelegate
        return false
    }

    /**
     * Hashes the delegate so that equal adapters produce equal hash codes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T?) {
        function.invoke(value)
    }
}
