package app.state

private val threadStore = ThreadLocalStore<Any>()

/**
 * Creates a [MutableValueHolder] holding [startValue].
 *
 * @param startValue the initial value for the returned holder
 * @param policy the policy that decides whether a new value counts as a change.
 */
fun <T> state(
    startValue: T,
    policy: MutationPolicy<T> = structuralEqualityPolicy()
): MutableValueHolder<T> = createState(startValue, policy)

@Suppress("unchecked_cast")
fun <T> neverEqualPolicy() = NeverEqualPolicy as MutationPolicy<T>

@Suppress("unchecked_cast")
fun <T> referentialEqualityPolicy() = ReferentialEqualityPolicy as MutationPolicy<T>

/**
 * The cast is unchecked because one shared object serves every T; it compares values with equals.
 */
@Suppress("unchecked_cast")
fun <T> structuralEqualityPolicy() = StructuralEqualityPolicy as MutationPolicy<T>
