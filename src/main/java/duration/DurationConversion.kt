/*
 * Converts between Kotlin and java.time durations. The suppressions allow use of the internal
 * nanosecondsComponent and of InlineOnly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package duration

import kotlin.internal.InlineOnly
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@OptIn(ExperimentalTime::class)
@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@InlineOnly
inline fun Duration.toJavaDuration(): java.time.Duration {
    return java.time.Duration.ofSeconds(inWholeSeconds, nanosecondsComponent.toLong())
}

@OptIn(ExperimentalTime::class)
@SinceKotlin("1.6")
@WasExperimental(ExperimentalTime::class)
@InlineOnly
inline fun java.time.Duration.toKotlinDuration(): Duration {
    // java.time keeps nano non-negative, so -1.5s is stored as seconds -2 plus 500000000 nanos,
    // which sum back to -1.5s.
    return seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
}
