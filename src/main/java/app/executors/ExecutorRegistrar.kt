/*
 * Supplies five shared factories that each look up an Executor registered under a qualifier
 * annotation in a ComponentContainer and pass it through J_2.m. Because the constructor is
 * private, the companion instances are the only ones, and their kind code picks the qualifier.
 */
package app.executors

import component.InstanceFactory
import component.TypeKeyHelper
import app.gesture.ComponentContainer
import java.util.concurrent.Executor
import kotlinx.coroutines.J_2
import qualifiers.BackgroundQualifier
import qualifiers.LightQualifier
import qualifiers.LiteQualifier
import qualifiers.UiQualifier

class ExecutorRegistrar private constructor(
    private val kind: Int,
) : InstanceFactory<Any> {
    companion object {
        val defaultExecutorFactory = ExecutorRegistrar(0)
        val backgroundExecutorFactory = ExecutorRegistrar(1)
        val liteExecutorFactory = ExecutorRegistrar(2)
        val lightExecutorFactory = ExecutorRegistrar(3)
        val uiExecutorFactory = ExecutorRegistrar(4)
    }

    /**
     * Kind 0 and any unmatched kind, including 4 for uiExecutorFactory, resolve the UiQualifier
     * executor. Kinds 1, 2 and 3 resolve the Background, Lite and Light qualifiers.
     */
    override fun create(provider: ComponentContainer): Any = when (kind) {
        0 -> J_2.m(provider.get(TypeKeyHelper(UiQualifier::class.java, Executor::class.java)) as Executor)
        1 -> J_2.m(provider.get(TypeKeyHelper(BackgroundQualifier::class.java, Executor::class.java)) as Executor)
        2 -> J_2.m(provider.get(TypeKeyHelper(LiteQualifier::class.java, Executor::class.java)) as Executor)
        3 -> J_2.m(provider.get(TypeKeyHelper(LightQualifier::class.java, Executor::class.java)) as Executor)
        else -> J_2.m(provider.get(TypeKeyHelper(UiQualifier::class.java, Executor::class.java)) as Executor)
    }
}
