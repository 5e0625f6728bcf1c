/*
 * Supplies Comparator instances for sorting Project lists by name, creation, last-opened or
 * last-edited date, or order number, each delegating to a private helper in the companion object.
 * The name and order-number comparators normalise both strings before comparing, while the date
 * comparators rely on natural ordering; all sort ascending.
 */
package io.ixvovel.mycrafty.ui.project.select

import io.ixvovel.mycrafty.data.model.project.Project

import java.util.Comparator

class ProjectComparators {
    companion object {

        val alphabeticalComparator = Comparator<Project>{
            project, otherProject -> compareNamesIgnoringSpaces(project, otherProject)
        }

        val creationComparator = Comparator<Project>{
            project, otherProject -> compareCreationDates(project, otherProject)
        }

        val openedComparator = Comparator<Project>{
            project, otherProject -> compareLastOpenedDates(project, otherProject)
        }

        val editedComparator = Comparator<Project>{
            project, otherProject -> compareLastEditedDates(project, otherProject)
        }

        val numberComparator = Comparator<Project>{
            project, otherProject -> compareOrderNumbers(project, otherProject)
        }

        private fun compareNamesIgnoringSpaces(
            project: Project,
            otherProject: Project
        ): Int {
            // Lowercases and strips spaces only, so "My Quilt" and "myquilt" compare equal (0);
            // tabs and other whitespace still count.
            return project.name.lowercase().replace(" ", "")
                .compareTo(otherProject.name.lowercase().replace(" ", ""))
        }

        private fun compareCreationDates(
            project: Project,
            otherProject: Project
        ): Int {
            // compareValues orders a null before any non-null value, so projects lacking this date
            // come first.
            return compareValues(project.creationDate, otherProject.creationDate)
        }

        private fun compareLastOpenedDates(
            project: Project,
            otherProject: Project
        ): Int {
            return compareValues(project.lastOpenedDate, otherProject.lastOpenedDate)
        }

        private fun compareLastEditedDates(
            project: Project,
            otherProject: Project
        ): Int {
            return compareValues(project.lastEditedDate, otherProject.lastEditedDate)
        }

        private fun compareOrderNumbers(
            project: Project,
            otherProject: Project
        ): Int {
            // A missing order number becomes an empty string and so sorts first; comparison is
            // textual, so "10" sorts before "9".
            return (project.orderNumber?:"").lowercase().replace(" ", "")
                .compareTo((otherProject.orderNumber?:"").lowercase().replace(" ", ""))
        }
    }
}
