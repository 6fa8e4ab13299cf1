/*
 * Represents a UTC instant as whole seconds from the epoch plus a nanosecond part, ordered by
 * seconds then nanoseconds. Construction range-checks only epochSecond. Serialization writes a
 * CompactLongInt in its place, and toString derives the ISO-8601 date by integer arithmetic.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class UtcInstant(
		val epochSecond: Long,
		val nanoAdjustment: Int
) : Comparable<UtcInstant>, Serializable {

	companion object {
		@JvmField
		val MIN_INSTANT = UtcInstant(-31557014167219200L, 0)
		@JvmField
		val MAX_INSTANT = UtcInstant(31556889864403199L, 999999999)
	}

	init {
		when(epochSecond) {
			in -31557014167219200L .. 31556889864403199L -> {
				//Valid
			}
			else -> reportIllegalState("Instant exceeds minimum or maximum instant")
		}
	}

	/**
	 * Rejects any stream that holds a UtcInstant itself rather than the CompactLongInt that
	 * writeReplace substitutes.
	 */
	private fun readObject(stream: ObjectInputStream) {
		throw InvalidObjectException("Deserialization is supported via proxy only")
	}

	/**
	 * Replaces this `Instant` with a [CompactLongInt].
	 *
	 * @return the instance of `CompactLongInt`. not null
	 */
	private fun writeReplace(): Any {
		return CompactLongInt().also {
			it.timestamp = epochSecond
			it.count = nanoAdjustment
		}
	}

	override fun compareTo(other: UtcInstant): Int {
		val secsDiff = epochSecond.compareTo(other.epochSecond)
		return if (secsDiff != 0) secsDiff else nanoAdjustment.compareTo(other.nanoAdjustment)
	}

	override fun equals(other: Any?): Boolean {
		return if (this === other) true
		else other is UtcInstant && epochSecond == other.epochSecond && nanoAdjustment == other.nanoAdjustment
	}

	override fun hashCode(): Int {
		return epochSecond.hashCode() + 51 * nanoAdjustment
	}

	override fun toString(): String {
		// ISO-8601 form: year-month-dayThour:minute:second[.fraction]Z
		val builder = StringBuilder()
		// floorDiv and floorMod keep secsOfDay in 0..86399 for negative seconds: -1 gives epochDay
		// -1 and 23:59:59.
		val epochDay = Math.floorDiv(epochSecond, 86400L)
		val secsOfDay = Math.floorMod(epochSecond, 86400L).toInt()
		var zeroDay = epochDay + 719468L
		// adjust to 0000-03-01 so leap day is at end of four year cycle
		val adjust: Long
		// Negative counts move up by whole 400-year cycles of 146097 days, added back to the year
		// via adjust.
		if (zeroDay < 0) {
			// adjust negative years to positive for calculation
			val adjustCycles = (zeroDay + 1) / 146097L - 1
			adjust = adjustCycles * 400
			zeroDay += -adjustCycles * 146097L
		} else {
			adjust = 0
		}
		// For 1970-01-01, zeroDay 719468 gives yearEst 1969 and doyEst 306, day 306 of the
		// March-based year.
		var yearEst = (400 * zeroDay + 591) / 146097L
		var doyEst = zeroDay - (365 * yearEst + yearEst / 4 - yearEst / 100 + yearEst / 400)
		// The estimate can be one year too high, which shows as a negative day of year.
		if (doyEst < 0) {
			// fix estimate
			yearEst--
			doyEst = zeroDay - (365 * yearEst + yearEst / 4 - yearEst / 100 + yearEst / 400)
		}
		val year = yearEst + adjust
		val marchDoy0 = doyEst.toInt()

		// march-initiated months
		val marchMonth0 = (marchDoy0 * 5 + 2) / 153
		val month = (marchMonth0 + 2) % 12 + 1
		val dom = marchDoy0 - (marchMonth0 * 306 + 5) / 10 + 1
		val y = (year + marchMonth0 / 10).toInt()
		val hour = secsOfDay / 3600
		val min = secsOfDay / 60 % 60
		val sec = secsOfDay % 60

		val absoluteValue = Math.abs(y)

		// 45 becomes 10045 minus its first char, 0045; -45 becomes -10045 minus index 1, -0045.
		if (absoluteValue < 1000) {
			// pad to four digits, keeping the sign for negative years
			val yearBuilder = StringBuilder()
			if (y >= 0) {
				yearBuilder.append(y + 10000)
				yearBuilder.deleteCharAt(0)
			} else {
				yearBuilder.append(y - 10000)
				yearBuilder.deleteCharAt(1)
			}
			builder.append(yearBuilder)
		} else {
			if (y >= 10000) {
				builder.append('+')
			}
			builder.append(y)
		}
		builder.append('-')
		builder.appendTwoDigits(builder, month)
		builder.append('-')
		builder.appendTwoDigits(builder, dom)
		builder.append('T')
		builder.appendTwoDigits(builder, hour)
		builder.append(':')
		builder.appendTwoDigits(builder, min)
		builder.append(':')
		builder.appendTwoDigits(builder, sec)

		if (nanoAdjustment != 0) {
			builder.append('.')
			val pow = POWERS_OF_TEN
			var nanoDiv = 0
			// nanoDiv ends as the last index whose pow entry divides nanoAdjustment evenly.
			while (true) {
				val i = nanoDiv + 1
				val part = nanoAdjustment % pow[i]
				if (part != 0) break else nanoDiv = i
			}
			// print the fraction in groups of three digits
			val parsePartAdjustment = nanoDiv - nanoDiv % 3
			val parseDivisor = pow[parsePartAdjustment]
			// Adding pow[9 - parsePartAdjustment] gives a leading digit that substring(1) then
			// drops, so zeros at the start of the fraction are kept.
			val parsePart = (nanoAdjustment / parseDivisor + pow[9 - parsePartAdjustment]).toString()
			builder.append(parsePart.substring(1))
		}
		return builder.append('Z').toString()
	}
}
