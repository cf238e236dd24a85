/*
 * Defines the migrations that step an existing database from version 1 to 2 and from 2 to 3. The
 * first rebuilds the downloaded table: it creates a new table with like and dislike columns,
 * copies the old rows into it, then drops the old table and renames the new one into place. The
 * second adds a token column to the userProfile table.
 */
@file:JvmName("AppDataBaseKt")

package com.nornetor.alcon.data.persistent

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DEFAULT 0 clauses matter because the copy below names none of totalLikes,
        // totalDisLikes, isLiked or isDisLiked, so every copied row gets 0 for all four.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `_new_downloaded` (" +
                    "`id` TEXT NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`launchUrl` TEXT NOT NULL, " +
                    "`resourceId` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`courseThumbnail` TEXT NOT NULL, " +
                    "`totalLikes` INTEGER NOT NULL DEFAULT 0, " +
                    "`totalDisLikes` INTEGER NOT NULL DEFAULT 0, " +
                    "`favourite` INTEGER NOT NULL, " +
                    "`courseDuration` INTEGER NOT NULL, " +
                    "`assignmentTitle` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "`categories` TEXT NOT NULL, " +
                    "`franchises` TEXT NOT NULL, " +
                    "`assignmentID` TEXT NOT NULL, " +
                    "`isLiked` INTEGER NOT NULL DEFAULT 0, " +
                    "`isDisLiked` INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(`id`))"
        )

        // Копируем все строки из старой таблицы в новую
        database.execSQL(
            "INSERT INTO `_new_downloaded` (" +
                    "`id`, `type`, `launchUrl`, `resourceId`, `title`, `courseThumbnail`, " +
                    "`favourite`, `courseDuration`, `assignmentTitle`, `description`, " +
                    "`categories`, `franchises`, `assignmentID`" +
                    ") " +
                    "SELECT " +
                    "`id`, `type`, `launchUrl`, `resourceId`, `title`, `courseThumbnail`, " +
                    "`favourite`, `courseDuration`, `assignmentTitle`, `description`, " +
                    "`categories`, `franchises`, `assignmentID` " +
                    "FROM `downloaded`"
        )

        // The old table is dropped before the rename so the name downloaded is free; from here the
        // rows live only in the rebuilt table.
        database.execSQL("DROP TABLE `downloaded`")
        database.execSQL("ALTER TABLE `_new_downloaded` RENAME TO `downloaded`")
    }
}


val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The default gives every existing profile row a value, which the NOT NULL constraint
        // needs when a column is added to a table that already has rows.
        database.execSQL("ALTER TABLE `userProfile` ADD COLUMN `alaToken` TEXT NOT NULL DEFAULT ''")
    }
}
