package tasks

import java.util.concurrent.Executor

/**
 * Runs each task callback at once on the thread that completes the task.
 */
class CallbackExecutor private constructor() : Executor {

    override fun execute(command: Runnable) = command.run()

    companion object {
        val instance = CallbackExecutor()
    }
}
