package com.nornetor.alcon.databinding

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.nornetor.alcon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.Modifier

/**
 * The app's layouts and navigation graph, inflated in an activity with the app theme. Screens that they
 * host (the graph's destinations, EventsFragment, LoginFragment) are not the subject here: every app
 * fragment is created as a plain one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLayoutsInflateTest {

    private val activity: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).let {
        it.get().setTheme(R.style.Theme_AlconMobile_NoActionBar)
        it.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className.startsWith("com.nornetor.alcon.")) Fragment()
                else super.instantiate(classLoader, className)
        }
        it.setup().get()
    }

    /**
     * Every binding class of the app in the build (found on the class path, so each one brought in is
     * checked too) inflates its layout, and its bind() finds every bound view.
     */
    @Test
    fun everyAppLayoutInflatesWithTheViewsItsBindingFinds() {
        val inflater = activity.layoutInflater
        val bindings = bindingClasses()
        assertTrue(bindings.isNotEmpty())
        val failures = bindings.mapNotNull { cls ->
            try {
                checkBinding(cls, inflater, FrameLayout(activity))
                null
            } catch (e: Throwable) {
                "${cls.simpleName}: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // Layouts the code inflates by R.layout alone: an ArrayAdapter item must be a TextView.
        assertTrue(inflater.inflate(R.layout.auto_complete_item, FrameLayout(activity), false) is TextView)
        inflater.inflate(R.layout.activity_login, FrameLayout(activity), false)
        inflater.inflate(R.layout.fragment_login, FrameLayout(activity), false)
    }

    /** Every destination the code navigates to is in the graph and takes the arguments the code puts. */
    @Test
    fun navigationGraphTakesEveryDestinationWithItsArguments() {
        val host = NavHostFragment.create(R.xml.mobile_navigation)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val nav = host.navController
        assertEquals(R.id.navigation_home, nav.currentDestination?.id)
        val item = Bundle()
        val calls = mapOf(
            R.id.detailsFragment to Bundle().apply { putParcelable("courseItem", item); putSerializable("sourceType", "") },
            R.id.eventDetailsFragment to Bundle().apply { putParcelable("eventItem", item); putSerializable("sourceType", "") },
            R.id.collectionDetailsFragment to Bundle().apply { putParcelable("collectionItem", item) },
            R.id.collectionCurriculumFragment to Bundle().apply { putParcelable("curriculumItem", item) },
            R.id.podcastDetailsFragment to Bundle().apply { putParcelable("podcastItem", item); putBoolean("autoPlay", false) },
            R.id.groupDetailsFragment to Bundle().apply { putParcelable("groupItem", item) },
            R.id.topicDetailsFragment to Bundle().apply { putParcelable("topicItem", item) },
            R.id.threadDetailsFragment to Bundle().apply {
                putParcelable("threadItem", item)
                putBoolean("privateMessage", true); putBoolean("topicOwner", false); putBoolean("allowListOnlyFlag", false)
            },
            R.id.PDFViewFragment to Bundle().apply { putString("urlAddress", "a.pdf"); putString("titleKey", "") },
            R.id.contentAssessmentFragment to Bundle().apply { putParcelable("assessmentArg", item) },
        ) + listOf(
            R.id.focusFragment, R.id.navigation_events, R.id.navigation_collections, R.id.trendingFragment,
            R.id.favouritesFragment, R.id.offlineFragment, R.id.transcriptFragment, R.id.groupsFragment,
            R.id.filtersFragment,
        ).associateWith { null }
        for ((id, args) in calls) {
            nav.navigate(id, args)
            assertEquals(id, nav.currentDestination?.id)
        }
        nav.navigate(R.id.podcastDetailsFragment, Bundle().apply { putParcelable("podcastItem", item) })
        assertEquals(true, nav.currentBackStackEntry?.arguments?.getBoolean("autoPlay"))
    }

    private fun checkBinding(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup) {
        val inflate3 = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
        val binding = if (inflate3 != null) {
            inflate3.invoke(null, inflater, parent, false) as ViewBinding
        } else {
            // A <merge> layout: its views are inflated into the parent, which bind() then searches.
            cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, parent) as ViewBinding
        }
        assertBoundViews(cls.getMethod("bind", View::class.java).invoke(null, binding.root) as ViewBinding)
    }

    /** Every public field of a binding is a view of the layout or the binding of an included one. */
    private fun assertBoundViews(binding: ViewBinding) {
        binding.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
            val value = field.get(binding)
            assertNotNull("${binding.javaClass.simpleName}.${field.name}", value)
            if (value is ViewBinding) assertBoundViews(value)
            else assertTrue("${binding.javaClass.simpleName}.${field.name}", value is View)
        }
    }

    private fun bindingClasses(): List<Class<*>> {
        val dir = File(EmptyViewLayoutBinding::class.java.getResource("EmptyViewLayoutBinding.class")!!.toURI()).parentFile!!
        return dir.list()!!.filter { it.endsWith("Binding.class") }.sorted()
            .map { Class.forName("com.nornetor.alcon.databinding." + it.removeSuffix(".class")) }
    }
}
