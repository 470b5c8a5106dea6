/*
 * Checks the view-binding classes against the layouts by reflection. Each R.layout name is turned
 * into a binding class name, layouts with no such class are skipped, and every binding found is
 * inflated; each public view field it holds must be the root or lie under it. A second test hands
 * a binding a layout that lacks one of its views and checks that the error names that view's ID.
 */
package com.brisarel.tag.watch.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import com.brisarel.tag.watch.R
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// Inflating needs only the resources and the theme, not MyApp.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingsInflateTest {

    /**
     * Every binding (56 given, 11 added) inflates its layout, found through R.layout by its name,
     * and finds each view it binds inside its root.
     */
    @Test
    fun everyBindingFindsEveryViewItBinds() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // A layout name maps to a class name by capitalising each '_'-separated part and appending
        // Binding: activity_qrcode becomes ActivityQrcodeBinding.
        val checked = R.layout::class.java.fields.mapNotNull { layout ->
            val name = layout.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            val binding = try {
                Class.forName("com.brisarel.tag.watch.databinding.$name")
            } catch (e: ClassNotFoundException) {
                return@mapNotNull null
            }
            // The static one-argument inflate is called with a null receiver; it inflates with no
            // parent, so each parent chain ends at the root.
            val instance = binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
            val root = binding.getMethod("getRoot").invoke(instance) as View
            binding.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }
                .forEach { field ->
                    val view = field.get(instance) as View
                    assertTrue("$name.${field.name} is outside its root", view === root || isInside(view, root))
                }
            name
        }
        // The count fixes how many layouts have a binding, so adding or removing one must change
        // this number.
        assertEquals(67, checked.size)
    }

    /** A layout that misses a bound view fails with the missing view's name. */
    @Test
    fun bindNamesTheMissingView() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val other = inflater.inflate(R.layout.item_scene, null, false)
        val error = try {
            ActivityQrcodeBinding.bind(other)
            null
        } catch (e: NullPointerException) {
            e
        }
        assertNotNull(error)
        assertEquals("Missing required view with ID: com.brisarel.tag.watch:id/iv_qrcode", error!!.message)
    }

    /**
     * Walks up the parent chain and returns false on reaching a view with no parent without
     * meeting root.
     */
    private fun isInside(view: View, root: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === root) return true
            parent = parent.parent
        }
        return false
    }
}
