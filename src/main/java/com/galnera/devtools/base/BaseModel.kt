/*
 * An open Serializable base class for models that declares no members.
 */
package com.galnera.devtools.base

import java.io.Serializable

open class BaseModel : Serializable
