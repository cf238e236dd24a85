/*
 * Holds one learner's details as five immutable strings; the id, last name and first name can be
 * read back through getters.
 */
package com.evtelix.content.players.htmlplayer.beans;

/**
 * The learner that SCORM content is told about (cmi.core.student_id and student_name).
 */
public class Student {
    private final String userId;
    private final String userName;
    private final String lastName;
    private final String firstName;
    private final String email;

    /**
     * Stores each argument as given, with no null or empty checks; the order is id, user name,
     * last name, first name, email, so the last name comes before the first.
     */
    public Student(String userId, String userName, String lastName, String firstName, String email) {
        this.userId = userId;
        this.userName = userName;
        this.lastName = lastName;
        this.firstName = firstName;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }
}
