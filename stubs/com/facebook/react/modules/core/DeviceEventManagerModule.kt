// Stand-in for React Native's DeviceEventManagerModule: its emitter hands events to JS.
package com.facebook.react.modules.core

class DeviceEventManagerModule {
  interface RCTDeviceEventEmitter {
    fun emit(eventName: String, data: Any?)
  }
}
