// Stand-in for React Native's generated PackageList of autolinked packages: this build links no
// other native library, so the list starts empty.
package com.facebook.react

import android.app.Application

class PackageList(application: Application) {
  val packages: MutableList<ReactPackage>
    get() = ArrayList()
}
