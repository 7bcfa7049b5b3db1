/*
 * Abstract base joining DateTimeHost behaviour with the TaskListener callbacks.
 */
package app.handler

import app.concurrent.DateTimeHost
import app.concurrent.TaskListener

abstract class AbstractTaskContinuation : DateTimeHost(),
    TaskListener
