/*
 * Checks the contacts-backed user autocomplete over the rows that FakeContactsProvider holds.
 * People match by name, e-mail or phone digits, each appears once in name order, and nobody is
 * suggested without the contacts read permission. Each test installs the provider before it builds
 * the autocomplete, whose AndroidContactsDatabase then reads those rows through the app's context.
 */
package com.lanmefen.fcc.galrotro

import com.galrotro.android.contract.PermissionChecker
import com.galrotro.android.rx.scheduler.RxSchedulerFactory
import com.galrotro.android.social.ContactUserViewModel
import com.galrotro.android.social.ContactsDatabaseUserAutocomplete
import com.galrotro.android.social.UserAutocomplete
import com.galrotro.android.social.contacts.AndroidContactsDatabase
import com.galrotro.android.social.contacts.ContactsDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
class ContactsAutocompleteTest {

    /**
     * Every scheduler here is Schedulers.immediate(), so work the autocomplete schedules runs on
     * the calling thread and toBlocking() finds its result ready.
     */
    private val immediate = object : RxSchedulerFactory {
        override fun api() = Schedulers.immediate()
        override fun main() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }

    private fun autocomplete(contactsAllowed: Boolean): UserAutocomplete {
        val permissions = object : PermissionChecker {
            override fun hasContactsReadPermission() = contactsAllowed
            override fun hasCoarseLocation() = false
            override fun hasFineLocation() = false
        }
        // getDeclaredConstructor finds the constructor whatever its visibility, and isAccessible
        // lets newInstance call it; the three parameter classes must match its declaration
        // exactly, or NoSuchMethodException is thrown.
        val constructor = ContactsDatabaseUserAutocomplete::class.java.getDeclaredConstructor(
            PermissionChecker::class.java, ContactsDatabase::class.java, RxSchedulerFactory::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(permissions, AndroidContactsDatabase(RuntimeEnvironment.getApplication()), immediate)
    }

    /**
     * single() fails unless the lookup emits exactly one list; the list keeps its order, so the
     * asserts also check sorting.
     */
    private fun UserAutocomplete.names(query: String) =
        lookup(query).toBlocking().single().map { it.name }

    @Test
    fun suggestsDeviceContactsByEmailPhoneOrNameSortedOncePerPerson() {
        val contacts = FakeContactsProvider.install()
        contacts.person(1, "Zoe Annett", emails = listOf("zoe@example.com", "zoe.a@example.com"))
        contacts.person(2, "Anna Bell", phones = listOf("(513) 555-0100"))
        contacts.person(3, "Carl Day", emails = listOf("carl@annex.example"), phones = listOf("513 555 0199"))
        // Ann Nobody matches "ann" by name but has neither e-mail nor phone, so the first assert
        // expects her to be left out.
        contacts.person(4, "Ann Nobody")

        val autocomplete = autocomplete(contactsAllowed = true)

        // by name and by e-mail; a contact without e-mail or phone is no recipient
        assertEquals(listOf("Anna Bell", "Carl Day", "Zoe Annett"), autocomplete.names("ann"))
        // by phone number, punctuation ignored
        assertEquals(listOf("Anna Bell", "Carl Day"), autocomplete.names("513-555"))
        // Zoe's two addresses still give one suggestion, because the second single() fails on more
        // than one; the cast fails if that suggestion is not a ContactUserViewModel.
        val zoe = autocomplete.lookup("zoe").toBlocking().single().single() as ContactUserViewModel
        assertEquals(listOf("zoe@example.com", "zoe.a@example.com"), zoe.contact.emails)
    }

    @Test
    fun withoutTheContactsPermissionSuggestsNobody() {
        FakeContactsProvider.install().person(1, "Anna Bell", emails = listOf("anna@example.com"))

        // The row would match "anna", so the only reason for the empty list is the refused
        // permission.
        assertEquals(emptyList<String>(), autocomplete(contactsAllowed = false).names("anna"))
    }
}
