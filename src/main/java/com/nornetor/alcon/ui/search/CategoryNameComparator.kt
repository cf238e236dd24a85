/*
 * Orders categories by ascending name, comparing the two names with compareValues.
 */
package com.nornetor.alcon.ui.search

import com.nornetor.alcon.ui.search.models.Category

class CategoryNameComparator : Comparator<Category> {

    override fun compare(o1: Category, o2: Category): Int {
        return compareValues(o1.name, o2.name)
    }

}
