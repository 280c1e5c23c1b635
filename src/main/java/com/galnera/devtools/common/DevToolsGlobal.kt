/*
 * Holds process-wide mutable flags that start false and are kept only in memory.
 */
package com.galnera.devtools.common

object DevToolsGlobal {
    var galreNiaSwitch = false
    var isFormatLog = false
}
