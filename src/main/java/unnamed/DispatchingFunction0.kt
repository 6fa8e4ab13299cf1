/*
 * Casts the bound receiver to the type its label expects and runs that branch when invoked with no
 * arguments. Most branches act on micro survey fragments and views: they either forward an answer
 * after validation succeeds or run a handler. Label 15 shuts down a connection owner. Label 14
 * differs from the rest because it returns an argument array for a reflective call, with default
 * values filled in, instead of Unit. The label is fixed at construction, so one instance always
 * runs the same branch, and a receiver of the wrong type fails the cast with a ClassCastException.
 */
package unnamed

import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleFragment
import com.talsano.surveys.presentation.single.micro.MicroSurveyPointSingleView
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleFragment
import com.talsano.surveys.presentation.smileyscale.micro.MicroSurveyPointSmileyScaleView
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextFragment
import com.talsano.surveys.presentation.text.micro.MicroSurveyPointTextView
import java.io.Closeable
import java.lang.reflect.Type

// Shared body for several bound function references; [label] selects the one to run.
class DispatchingFunction0 : FunctionReferenceBase, Function0<Any?> {

    /**
     * Selects the branch; any value outside 0 to 17 falls to the else branch, which triggers a
     * CallbackTarget just as labels 16 and 17 do.
     */
    @JvmField
    val label: Int

    /**
     * The parameters arrive in a different order from the base constructor, which takes arity and
     * flags before owner and receiver; keep that mapping when adding arguments.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        label: Int
    ) : super(arity, flags, owner, receiver, name, signature) {
        this.label = label
    }

    override fun invoke(): Any? {
        return when (label) {
            0 -> {
                val fragment = receiver as MicroSurveyPointSingleFragment
                // Forwards the current answer only when the validation state reports success;
                // otherwise the call does nothing and still returns Unit.
                if (fragment.l().currentValidationState.isSuccess) {
                    fragment.i().h(fragment.l().answer)
                }
                Unit
            }

            // Labels 1, 6 and 11 share this body and differ only in which bound instance is the
            // receiver.
            1 -> {
                (receiver as SurveyActionHandler).perform()
                Unit
            }

            2 -> {
                val view = receiver as MicroSurveyPointSingleView
                MicroSurveyPointSingleView.P
                view.d()
                Unit
            }

            3 -> {
                val view = receiver as MicroSurveyPointSingleView
                MicroSurveyPointSingleView.P
                view.d()
                Unit
            }

            4 -> {
                (receiver as SurveyFlagHandler).update(false)
                Unit
            }

            5 -> {
                val fragment = receiver as MicroSurveyPointSmileyScaleFragment
                if (fragment.l().currentValidationState.isSuccess) {
                    fragment.i().h(fragment.l().answer)
                }
                Unit
            }

            6 -> {
                (receiver as SurveyActionHandler).perform()
                Unit
            }

            7 -> {
                val view = receiver as MicroSurveyPointSmileyScaleView
                MicroSurveyPointSmileyScaleView.P
                view.d()
                Unit
            }

            8 -> {
                val view = receiver as MicroSurveyPointSmileyScaleView
                MicroSurveyPointSmileyScaleView.P
                view.d()
                Unit
            }

            9 -> {
                (receiver as SurveyFlagHandler).update(false)
                Unit
            }

            10 -> {
                val fragment = receiver as MicroSurveyPointTextFragment
                if (fragment.m().currentValidationState.isSuccess) {
                    // If fragment.m().K.d() returns true a task is started; otherwise the answer
                    // is forwarded the same way as in labels 0 and 5.
                    if (fragment.m().K.d()) {
                        val job = fragment.i
                        // Start the task only when none is running yet
                        if (job == null || !job.isActive()) {
                            val viewLifecycleOwner = fragment.viewLifecycleOwner
                            // The new job is stored back in fragment.i so the active check above
                            // sees it on the next call; it runs FragmentTaskLambda with label 15
                            // in the scope obtained for the view lifecycle owner.
                            fragment.i = CoroutineLaunchers.launch(
                                LifecycleScopes.scopeOf(viewLifecycleOwner),
                                null,
                                null,
                                FragmentTaskLambda(fragment, null, 15),
                                3
                            )
                        }
                    } else {
                        fragment.i().h(fragment.m().answer)
                    }
                }
                Unit
            }

            11 -> {
                (receiver as SurveyActionHandler).perform()
                Unit
            }

            12 -> {
                val view = receiver as MicroSurveyPointTextView
                MicroSurveyPointTextView.O
                view.c()
                Unit
            }

            13 -> {
                val view = receiver as MicroSurveyPointTextView
                MicroSurveyPointTextView.O
                view.c()
                Unit
            }

            14 -> {
                val callable = receiver as ReflectCallable
                val parameters = callable.parameters
                val size = parameters.size
                // A suspend callable needs one extra trailing slot for the continuation, so a
                // suspend function with 2 parameters gives argumentCount 3.
                val argumentCount = (if (callable.isSuspend) 1 else 0) + size
                val valueParameterCount = parameters.count {
                    it.kind() == ParameterKind.VALUE || it.kind() == ParameterKind.CONTEXT
                }
                // One mask slot per 32 value parameters, after the arguments
                val maskSize = (valueParameterCount + 31) / 32
                // Rounding up gives 0 mask slots for no value parameters, 1 for 1 to 32 and 2 for
                // 33; the array holds the arguments, then the mask slots, then one further slot
                // left null.
                val arguments = arrayOfNulls<Any>(argumentCount + maskSize + 1)
                for (parameter in parameters) {
                    // Optional parameters that are not inline class types get whatever
                    // defaultPrimitiveValue returns for their Java type. Because of the continue,
                    // an optional vararg takes this path instead of receiving an empty array.
                    // Parameters that match neither case stay null.
                    if (parameter.isOptional() && !TypeDefaults.isInlineClassType(parameter.type())) {
                        val index = parameter.index()
                        val parameterType = parameter.type()
                        val javaType: Type?
                        if (parameterType is ComputableReflectType) {
                            // A ComputableReflectType may carry its own Java type provider; its
                            // result is used when non-null, and otherwise the type is computed.
                            val provider = parameterType.javaTypeProvider
                            val provided = if (provider != null) provider.invoke() as Type? else null
                            javaType = provided ?: InternalUtils.computeJavaType(parameterType, false)
                        } else {
                            javaType = InternalUtils.computeJavaType(parameterType, false)
                        }
                        arguments[index] = TypeDefaults.defaultPrimitiveValue(javaType)
                        continue
                    }
                    if (parameter.isVararg()) {
                        arguments[parameter.index()] = ArrayDefaults.defaultEmptyArray(parameter.type())
                    }
                }
                for (maskIndex in 0 until maskSize) {
                    // Every mask slot starts as integer zero.
                    arguments[argumentCount + maskIndex] = 0
                }
                arguments
            }

            15 -> {
                val owner = receiver as ConnectionOwner
                // The coroutine scope is cancelled before the owner is released. After that the
                // primary pool is closed, and then the secondary pool, but only when it is
                // present.
                InternalUtils.cancelScope(owner.coroutineScope, null)
                owner.release()
                val connectionManager = owner.connectionManager
                (connectionManager.pool as ConnectionPool).close()
                val secondary: Closeable? = connectionManager.secondaryPool as SecondaryConnectionPool?
                secondary?.close()
                Unit
            }

            16 -> {
                (receiver as CallbackTarget).trigger()
                Unit
            }

            17 -> {
                (receiver as CallbackTarget).trigger()
                Unit
            }

            else -> {
                (receiver as CallbackTarget).trigger()
                Unit
            }
        }
    }
}
