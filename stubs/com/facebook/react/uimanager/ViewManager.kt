// Stand-in for React Native's ViewManager: no native views are rendered on a JVM.
package com.facebook.react.uimanager

abstract class ViewManager<T, C>
