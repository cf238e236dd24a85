/*
 * Checks the database that DataBaseManager opens by writing a profile, filters and title statuses
 * through its DAOs and reading them back. A bare Application is used, so the app's startup does
 * not touch the database. The profile is built by reflection so that a swapped column shows as a
 * wrong value. The database is closed in finally even when an assertion fails.
 */
package com.nornetor.alcon.data.persistent

import android.app.Application
import com.nornetor.alcon.data.persistent.search.FilterEntity
import com.nornetor.alcon.data.persistent.statuses.TitleStatusEntity
import com.nornetor.alcon.data.persistent.user.UserEntity
import com.nornetor.alcon.data.search.FiltersTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBaseManagerTest {

    /** A profile whose 69 columns all hold different values (nxToken null), so a column mix-up shows. */
    private fun user(learnerId: Int): UserEntity {
        // single() fails unless exactly one constructor takes 69 parameters.
        val constructor = UserEntity::class.java.constructors.single { it.parameterCount == 69 }
        val args = constructor.parameterTypes.mapIndexed { i, type ->
            when {
                // The first parameter carries the learner ID and the second stays null. Every
                // later value is derived from the learner ID and the index, so user(n) is the same
                // each time it is called.
                i == 0 -> learnerId
                i == 1 -> null
                // For example, user(2) puts 205 in an Int at index 5.
                type == Int::class.javaPrimitiveType -> learnerId * 100 + i
                // Booleans can only alternate, true at even indexes. Any other parameter gets a
                // string such as "value 2-7".
                type == Boolean::class.javaPrimitiveType -> i % 2 == 0
                else -> "value $learnerId-$i"
            }
        }
        return constructor.newInstance(*args.toTypedArray()) as UserEntity
    }

    @Test
    fun userProfileFiltersAndTitleStatusesAreStoredAndReadBack() = runBlocking {
        val db = DataBaseManager(RuntimeEnvironment.getApplication(), "42").database
        try {
            // insertUser keeps one profile: the second replaces the first
            db.userDao().insertUser(user(1))
            db.userDao().insertUser(user(2))
            // A fresh user(2) is compared, which works because user() is deterministic.
            assertEquals(user(2), db.userDao().getUserProfile().first())
            assertEquals(user(2), withContext(Dispatchers.IO) { db.userDao().getUserProfileObject() })

            // insertFilters replaces the table; the same code as caption and content language is kept twice
            db.filtersDao().insertFilters(listOf(FilterEntity("9", "Gone", FiltersTypes.FRANCHISES)))
            val filters = listOf(
                FilterEntity("7", "Zeta", FiltersTypes.CATEGORIES),
                FilterEntity("3", "Alpha", FiltersTypes.SUBCATEGORIES),
                FilterEntity("en", "", FiltersTypes.CAPTION_LANGUAGE),
                FilterEntity("en", "", FiltersTypes.CONTENT_LANGUAGE),
            )
            db.filtersDao().insertFilters(filters)
            val stored = db.filtersDao().getFilters().first()
            // Read back in ascending name order, "" before "Alpha" before "Zeta". The filter named
            // "Gone" from the first insert is gone.
            assertEquals(listOf("", "", "Alpha", "Zeta"), stored.map { it.name })
            // Compared as sets, so both "en" rows are checked apart from their order.
            assertEquals(filters.toSet(), stored.toSet())

            // a full update drops what it does not list, a partial one adds; only completed ones are read
            val statuses = db.titleStatusDao()
            withContext(Dispatchers.IO) {
                // The second argument marks a full update.
                statuses.insertTitleStatus(listOf(TitleStatusEntity("a", 1, 2, "completed", 3, 60)), true)
                // This full update drops "a".
                statuses.insertTitleStatus(listOf(TitleStatusEntity("b", 4, 5, "completed", 6, 60), TitleStatusEntity("c", 7, 8, null, 9, 0)), true)
                // This partial update adds "d". "c" is stored but has a null status, so the
                // completed read leaves it out, which leaves b and d.
                statuses.insertTitleStatus(listOf(TitleStatusEntity("d", 10, 11, "completed", 12, 60)), false)
            }
            assertEquals(
                listOf(TitleStatusEntity("b", 4, 5, "completed", 6, 60), TitleStatusEntity("d", 10, 11, "completed", 12, 60)),
                statuses.getCompletedTitleStatusFlow().first().sortedBy { it.titleId },
            )
        } finally {
            db.close()
        }
    }
}
