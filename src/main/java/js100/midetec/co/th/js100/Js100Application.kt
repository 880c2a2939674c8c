/*
 * Initializes Firebase when the app process starts, before any activity runs.
 */
package js100.midetec.co.th.js100

import android.app.Application

import com.google.firebase.FirebaseApp

class Js100Application : Application() {
    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
    }
}
