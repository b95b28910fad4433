/*
 * Registers or unregisters one listener for every event code declared on ResultCodes, finding the
 * codes by reflection so that new fields are picked up without edits here. startEvent and delect
 * walk the same field list, so delect removes the listener from the same codes that startEvent
 * added it to.
 */
package com.video.lizhi.utils

import com.aldano.library.async.AsyncMessenger
import com.aldano.library.async.MessageCallback
import com.video.lizhi.config.ResultCodes

class EvtRunManager {
    companion object {
        // every field of ResultCodes holds an event id
        fun startEvent(eventListener: MessageCallback) {
            val fields = ResultCodes::class.java.declaredFields
            for(i in fields.indices){
                val field = fields[i]
                // A field that cannot be read, or whose value is not an Int, throws and is skipped
                // after its stack trace is printed, and the loop goes on with the next field.
                field.isAccessible = true
                try {
                    AsyncMessenger.getInstance().addListener(field.get(ResultCodes::class.java) as Int, eventListener)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }

        }

        fun delect(eventListener: MessageCallback) {
            val fields = ResultCodes::class.java.declaredFields
            for(i in fields.indices){
                val field = fields[i]
                field.isAccessible = true
                try {
                    // Mirrors the registration loop, reading each field the same way so the same
                    // codes are unregistered.
                    AsyncMessenger.getInstance().removeListener(field.get(ResultCodes::class.java) as Int, eventListener)
                }catch (e: Exception){
                    e.printStackTrace()
                }

            }

        }
    }
}
