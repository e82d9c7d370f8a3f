/*
 * Reads phone numbers with their display names from the contacts provider and filters them by a
 * key. getInstance keeps one instance bound to the application context and replaces it if a
 * different one arrives. getSearchList queries the provider again through getPhoneContacts on
 * every call.
 */
package com.talvevex.waqudao.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.talvevex.waqudao.bean.ContactEntity;

import java.util.ArrayList;

/** Reads the phone's contacts (name and number) through the contacts provider. */
public class ContactsUitls {
    private static ContactsUitls instance;
    private final Context context;

    private ContactsUitls(Context context) {
        this.context = context;
    }

    public static synchronized ContactsUitls getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Holding only the application context keeps no activity alive; a different application
        // context replaces the instance.
        if (instance == null || instance.context != appContext) {
            instance = new ContactsUitls(appContext);
        }
        return instance;
    }

    /** Every phone number with its contact's name; numbers without spaces, dashes or +86. */
    public ArrayList<ContactEntity> getPhoneContacts() {
        ArrayList<ContactEntity> contacts = new ArrayList<>();
        // The projection order fixes the column indexes used below: 0 is the name and 1 is the
        // number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // query can return null; the result is then an empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(1);
                // Rows without a number are skipped, so every entity has a non-null mobile.
                if (number == null) {
                    continue;
                }
                // Example: "+86 138-0000-0000" loses its spaces and dashes to become
                // "+8613800000000", then loses the leading +86 to become "13800000000".
                contacts.add(new ContactEntity(cursor.getString(0),
                        number.replaceAll("[\\s-]", "").replaceFirst("^\\+86", "")));
            }
        } finally {
            // Closed in finally, so an exception in the middle of the loop still releases the
            // cursor.
            cursor.close();
        }
        return contacts;
    }

    /** The contacts whose name or number contains key. */
    public ArrayList<ContactEntity> getSearchList(String key) {
        ArrayList<ContactEntity> result = new ArrayList<>();
        for (ContactEntity contact : getPhoneContacts()) {
            // The name can be null, so it is checked before contains; an empty key matches every
            // contact.
            if ((contact.getName() != null && contact.getName().contains(key)) || contact.getMobile().contains(key)) {
                result.add(contact);
            }
        }
        return result;
    }
}
