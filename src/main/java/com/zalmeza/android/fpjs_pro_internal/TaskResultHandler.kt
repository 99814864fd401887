package com.zalmeza.android.fpjs_pro_internal

// Подписывает обратный вызов на результат задачи
internal class TaskResultHandler(private val taskProvider: TaskProviders.TaskSource?) : (Any?) -> Unit {
    companion object {
        // При успехе результат уходит в LocationHandler, при ошибке обратный вызов получает null
        private fun subscribe(handler: TaskResultHandler, callback: Callback) {
            // A null provider or a null task throws before any listener is attached.
            val task = handler.taskProvider!!.obtainTask()!!
            val executor = ExecutorProvider.executor()
            val function = LocationHandler(callback)
            // On failure the callback receives null instead of an error.
            task.addOnSuccessListener(executor) { function.invoke(it) }
                .addOnFailureListener(ExecutorProvider.executor()) { callback.onResult(null) }
        }
    }

    override fun invoke(p1: Any?) {
        // Any argument that is not a Callback throws ClassCastException.
        subscribe(this, p1 as Callback)
    }
}
