// Stand-in for androidx.navigation:navigation-fragment-ktx 2.3.5 (not served here): the Fragment
// extensions findNavController and navArgs. See README "Stand-ins".
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

/**
 * The NavController of the NavHostFragment that holds this fragment.
 */
fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

/**
 * The navigation arguments of this fragment, read from its arguments bundle on first access.
 */
inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> =
    NavArgsLazy(Args::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
