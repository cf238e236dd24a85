package com.nornetor.alcon.data

sealed class Result<out T> {
    data class Success<out T : Any>(
        val data: T,
        val eTag: String = ""
    ) : Result<T>()
    /**
     * Being a Result of Nothing lets an Error stand for a Result of any T.
     */
    data class Error(val errorMsg: String, val code: Int = 0) : Result<Nothing>()

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[errorMsg=$errorMsg , code=$code]"
    }
}
