/*
 * Enumerates fifteen source kinds; reordering them changes each constant's ordinal.
 */
package com.nornetor.alcon.utils

enum class SourceTypes {
    Courses, Resources, Events, CoursesFavourite,ResourcesFavourite,
    Trending, Collections, CollectionDetails, FOCUS_ON,
    PODCAST, Event_Resources, EventContent,
    Group,Topic,Threads
}
