/*
 * Samples a keyframed animation of float vectors at a play time. Keyframe times in milliseconds
 * come from timeTable, and vectors and interpolators come from keyframes. When curve holds arc
 * segments, getValue and getVelocity ease the time with getSegmentValue and read positions or
 * tangents pair by pair from the arcs. Otherwise getValue blends the two surrounding keyframes,
 * and getVelocity differences getValue over 1 ms. Both methods call updateSpline first, and both
 * write into reused buffers.
 */
package unnamed

class SplineCurveSampler(
    val timeTable: IntMap,
    val keyframes: KeyframeMap,
    val totalDuration: Int,
    val defaultInterpolator: BuilderInterpolator,
) : CurveSampler {
    /**
     * A copy of the first startVelocity seen. getVelocity writes into and returns this same object
     * on every call.
     */
    var endValuesCache: FloatSequence? = null
    /**
     * A copy of the first startValue seen. getValue writes its interpolated results into and
     * returns this same object.
     */
    var startValuesCache: FloatSequence? = null
    /**
     * The start and end value objects of the last rebuild. updateSpline compares them with equals
     * to skip rebuilding.
     */
    var lastStartValues: FloatSequence? = null
    var lastEndValues: FloatSequence? = null

    var segmentFlags: IntArray = SplineConstants.EMPTY_INT_ARRAY
    var sampleTimes: FloatArray = SplineConstants.EMPTY_FLOAT_ARRAY

    /** Output buffer for [getValue]. */
    var currentValues: FloatArray = SplineConstants.EMPTY_FLOAT_ARRAY
    /** Output buffer for [getVelocity]. */
    var currentTangents: FloatArray = SplineConstants.EMPTY_FLOAT_ARRAY
    /**
     * Compared by identity with the EMPTY_CURVE sentinel to choose between the arc path and plain
     * keyframe blending.
     */
    var curve: SplineData = SplineConstants.EMPTY_CURVE

    /** Binary search for the index of the keyframe time at or before [t]. */
    fun findSegmentIndex(t: Int): Int {
        val table = timeTable
        var high = table.size
        var low = 0
        val index = if (high > 0) {
            high--
            var mid = 0
            while (true) {
                if (low <= high) {
                    // The unsigned shift halves the sum, because ushr binds looser than +.
                    mid = low + high ushr 1
                    val time = table.content[mid]
                    if (time < t) {
                        low = mid + 1
                        continue
                    } else if (time > t) {
                        high = mid - 1
                        continue
                    }
                    break
                }
                val insertion = low + 1
                mid = -insertion
                break
            }
            // Turns -(low + 1) into low - 1, the last time below t. Example: times 0, 500, 1000
            // with t = 700 end with low = 2 and mid = -3, and the method returns 1. A t before the
            // first time leaves -1 unchanged.
            if (mid < -1) {
                mid += 2
                mid = -mid
            }
            mid
        } else {
            rfe.j("")
            0
        }

        return index
    }

    /**
     * Returns the eased fraction inside the segment when [fractionOnly] is set,
     * otherwise the eased time in seconds.
     */
    fun getSegmentValue(index: Int, time: Int, fractionOnly: Boolean): Float {
        val table = timeTable
        val millis: Float
        // At or past the last keyframe there is no next time to ease toward, so the raw time is
        // returned in seconds.
        if (index >= table.size - 1) {
            millis = time.toFloat()
        } else {
            val start = table.getTime(index)
            val end = table.getTime(index + 1)
            // At the segment start the fraction is 0, so the start time is returned without
            // calling the interpolator.
            if (time != start) {
                val span = end - start
                // The interpolator comes from the keyframe at the segment start and falls back to
                // defaultInterpolator.
                val keyframe = keyframes[start] as KeyframeInfo?
                val interpolator = keyframe?.interpolator ?: defaultInterpolator
                val spanFloat = span.toFloat()
                val fraction = interpolator.getInterpolation((time - start) / spanFloat)
                if (fractionOnly) {
                    return fraction
                }
                // Maps the eased fraction back into seconds. With start 500, end 1000, time 750
                // and a linear interpolator: (500 × 0.5 + 500) / 1000 = 0.75.
                return (spanFloat * fraction + start) / 1000.0f
            }
            millis = start.toFloat()
        }
        return millis / 1000.0f
    }

    fun updateSpline(startValue: FloatSequence, endValue: FloatSequence, startVelocity: FloatSequence) {
        val hasSpline = if (curve !== SplineConstants.EMPTY_CURVE) 1 else 0
        val table = timeTable

        // The caches, sampleTimes and segmentFlags are set once from the first call's arguments
        // and kept afterwards, even if later arguments differ.
        if (startValuesCache == null) {
            startValuesCache = startValue.copy()
            endValuesCache = startVelocity.copy()
            sampleTimes = FloatArray(table.size) { index -> table.getTime(index) / 1000.0f }
            segmentFlags = IntArray(table.size) { index ->
                val keyframe = keyframes[table.getTime(index)] as KeyframeInfo?
                0
            }
        }
        // Returns without rebuilding while curve is still EMPTY_CURVE. It also returns when a
        // curve exists and both value objects equal the last ones.
        if (hasSpline == 0 || (curve !== SplineConstants.EMPTY_CURVE && lastStartValues == startValue && lastEndValues == endValue)) {
            return
        }
        lastStartValues = startValue
        lastEndValues = endValue

        // Rounds the component count up to an even number, because arcs handle components in x/y
        // pairs. For example, 3 components give 4.
        val padding = startValue.size() % 2
        val paddedSize = startValue.size() + padding

        currentValues = FloatArray(paddedSize)
        currentTangents = FloatArray(paddedSize)

        val points = Array(table.size) { index ->
            val time = table.getTime(index)
            val keyframe = keyframes[time] as KeyframeInfo?
            when {
                // Times 0 and totalDuration without keyframe entries take the caller's start and
                // end values. Every other time in timeTable must have a keyframe, or the !!
                // throws.
                time == 0 && keyframe == null -> FloatArray(paddedSize) { component ->
                    startValue.getFloat(component)
                }
                time == totalDuration && keyframe == null -> FloatArray(paddedSize) { component ->
                    endValue.getFloat(component)
                }
                else -> {
                    val vector = keyframe!!.vectorValue
                    FloatArray(paddedSize) { component ->
                        vector.getFloat(component)
                    }
                }
            }
        }
        curve = SplineData(segmentFlags, sampleTimes, points)
    }

    override fun getStartTime(): Int {
        return 0
    }

    override fun getDuration(): Int {
        return totalDuration
    }

    override fun getVelocity(playTimeNanos: Long, startValue: FloatSequence, endValue: FloatSequence, startVelocity: FloatSequence): FloatSequence {
        // Converts nanoseconds to milliseconds and clamps the result into 0..totalDuration. For
        // example, 2,500,000 ns becomes 2 ms.
        var millis = playTimeNanos / 1000000L
        var clamped = totalDuration.toLong()
        if (millis < 0) {
            millis = 0L
        }
        if (millis <= clamped) {
            clamped = millis
        }
        // Only a negative totalDuration leaves clamped below 0. In that case startVelocity is
        // returned as is.
        if (clamped < 0) {
            return startVelocity
        }
        updateSpline(startValue, endValue, startVelocity)
        val velocity = endValuesCache!!
        if (curve !== SplineConstants.EMPTY_CURVE) {
            val time = clamped.toInt()
            // Eased time in seconds, then clamped into the span the arcs cover, from the first
            // segment's start to the last segment's end.
            var progress = getSegmentValue(findSegmentIndex(time), time, false)
            val output = currentTangents
            val arcs = curve.keyframes as Array<Array<ArcSegment>>
            val start = arcs[0][0].startTime
            var sampleTime = arcs[arcs.size - 1][0].endTime
            if (progress < start) {
                progress = start
            }
            if (!(progress > sampleTime)) {
                sampleTime = progress
            }

            val length = output.size
            val segmentCount = arcs.size
            var found = 0

            // Each segment holds one arc per component pair. The scan writes the pair for every
            // arc that ends at or after sampleTime. It stops after the first segment with a match.
            for (segment in 0 until segmentCount) {
                var offset = 0
                var dimension = 0
                while (offset < length - 1) {
                    val arc = arcs[segment][dimension]
                    if (sampleTime <= arc.endTime) {
                        // Linear arcs store a constant slope in their coefficients. Other arcs
                        // must be positioned with setPoint before their velocity is read.
                        if (arc.isLinear) {
                            output[offset] = arc.coefficientX
                            output[offset + 1] = arc.coefficientY
                        } else {
                            arc.setPoint(sampleTime)
                            output[offset] = arc.velocityX()
                            output[offset + 1] = arc.velocityY()
                        }
                        found = 1
                    }
                    offset += 2
                    dimension += 1
                }
                if (found != 0) {
                    break
                }
            }
            for (i in output.indices) {
                velocity.setFloat(i, output[i])
            }
            return velocity
        }
        // Without a curve the rate is a backward difference over 1 ms. The first value is copied
        // because both calls may return the shared startValuesCache, which the second call
        // overwrites. At time 0 both times clamp to 0, which gives zero velocity.
        val previous = getValue((clamped - 1) * 1000000L, startValue, endValue, startVelocity).copy()
        val current = getValue(clamped * 1000000L, startValue, endValue, startVelocity)
        val size = previous.size()
        for (i in 0 until size) {
            // Multiplying by 1000 turns change per millisecond into change per second. For
            // example, values 2.0 and 2.003 give 3.0.
            velocity.setFloat(i, (current.getFloat(i) - previous.getFloat(i)) * 1000f)
        }
        return velocity
    }

    override fun getValue(playTimeNanos: Long, startValue: FloatSequence, endValue: FloatSequence, startVelocity: FloatSequence): FloatSequence {
        val result: FloatSequence

        var millis = playTimeNanos / 1000000L
        val limit = totalDuration.toLong()

        if (millis < 0) {
            millis = 0L
        }
        if (millis > limit) {
            millis = limit
        }
        val time = millis.toInt()

        // An exact keyframe hit is checked before the bounds, so a keyframe at 0 or at
        // totalDuration wins over the caller's start or end value.
        val keyframe = keyframes[time] as KeyframeInfo?
        if (keyframe != null) {
            return keyframe.vectorValue
        }
        if (time >= totalDuration) {
            return endValue
        } else if (time <= 0) {
            return startValue
        }

        updateSpline(startValue, endValue, startVelocity)

        result = startValuesCache!!

        if (curve !== SplineConstants.EMPTY_CURVE) {
            val progress = getSegmentValue(findSegmentIndex(time), time, false)
            val output = currentValues
            var segment: Int
            val arcs = curve.keyframes as Array<Array<ArcSegment>>
            segment = arcs.size - 1
            var start = arcs[0][0].startTime

            val end = arcs[segment][0].endTime

            val length = output.size
            if (progress < start || progress > end) {
                // Outside the spline: extrapolate linearly from the nearest end
                val delta: Float
                // Before the span, the first segment is used from its start; after the span, the
                // last segment is used from its end. delta is therefore negative before the span
                // and positive after it.
                if (progress <= end) segment = 0 else start = end
                delta = progress - start

                var offset = 0
                var dimension = 0

                while (offset < length - 1) {
                    val arc = arcs[segment][dimension]
                    val linear = arc.isLinear
                    val coefficientY = arc.coefficientY
                    val coefficientX = arc.coefficientX
                    if (linear) {
                        val arcStart = arc.startTime
                        val scale = arc.timeScale
                        val startX = arc.startX
                        // Takes the value at the boundary time from the arc's end points and adds
                        // the slope times delta.
                        output[offset] = coefficientX * delta + FloatInterpolations.interpolate(arc.endX, startX, (start - arcStart) * scale, startX)
                        val startY = arc.startY
                        output[offset + 1] = coefficientY * delta + FloatInterpolations.interpolate(arc.endY, startY, (start - arcStart) * scale, startY)
                    } else {
                        // Positions the arc at the boundary time. Its position plus delta times
                        // its tangent continues the curve in a straight line.
                        arc.setPoint(start)
                        val baseX = coefficientX + arc.unitX * arc.radiusX
                        output[offset] = baseX + delta * arc.velocityX()
                        val baseY = coefficientY + arc.unitY * arc.radiusY
                        output[offset + 1] = baseY + delta * arc.velocityY()
                    }
                    offset += 2
                    dimension += 1
                }
            } else {
                // Inside the span this is the same scan as in getVelocity: each matching arc
                // writes its pair, and the scan stops after the first segment with a match.
                var found = 0
                for (segmentIndex in 0 until arcs.size) {
                    var offset = 0
                    var dimension = 0
                    while (offset < length - 1) {
                        val arc = arcs[segmentIndex][dimension]
                        if (progress <= arc.endTime) {
                            if (arc.isLinear) {
                                val arcStart = arc.startTime
                                val scale = arc.timeScale
                                val startX = arc.startX
                                output[offset] = FloatInterpolations.interpolate(arc.endX, startX, (progress - arcStart) * scale, startX)
                                val startY = arc.startY
                                output[offset + 1] = FloatInterpolations.interpolate(arc.endY, startY, (progress - arcStart) * scale, startY)
                            } else {
                                arc.setPoint(progress)
                                output[offset] = arc.coefficientX + arc.unitX * arc.radiusX
                                output[offset + 1] = arc.coefficientY + arc.unitY * arc.radiusY
                            }
                            found = 1
                        }
                        offset += 2
                        dimension += 1
                    }
                    if (found != 0) {
                        break
                    }
                }
            }
            for (i in output.indices) {
                result.setFloat(i, output[i])
            }
        } else {
            // Without a curve, blends the keyframes at index and index + 1 using the eased
            // fraction.
            val index = findSegmentIndex(time)

            val fraction = getSegmentValue(index, time, true)
            val keyframeA = keyframes[timeTable.getTime(index)] as KeyframeInfo?
            val valueA = if (keyframeA != null) keyframeA.vectorValue ?: startValue else startValue

            // A missing keyframe, or a null vector, at either end falls back to the caller's
            // startValue or endValue.
            val keyframeB = keyframes[timeTable.getTime(index + 1)] as KeyframeInfo?
            val valueB = if (keyframeB != null) keyframeB.vectorValue ?: endValue else endValue

            val size = result.size()
            for (i in 0 until size) {
                val startComponent = valueA.getFloat(i)
                // Linear blend b × f + a × (1 − f). For example, a = 10, b = 20 and f = 0.25 give
                // 12.5.
                result.setFloat(i, valueB.getFloat(i) * fraction + (1f - fraction) * startComponent)
            }
        }
        return result
    }
}
