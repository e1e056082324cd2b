/*
 * Turns any Throwable raised while serving a gRPC call into a StatusRuntimeException, so the
 * client sees a gRPC status code instead of a raw exception. toStatusRuntimeException chooses a
 * status by the exception's type and passes an AerospikeException on to convertAerospikeException,
 * which chooses by the numeric result code instead. Most branches copy the exception message into
 * the status description, so the client sees the text but not the stack or cause. Types that are
 * not matched become INTERNAL, and result codes that are not listed become UNKNOWN.
 */
package com.aerospike.vector.server.grpc.service

import com.aerospike.client.AerospikeException
import com.aerospike.vector.auth.AuthServiceUnavailable
import com.aerospike.vector.auth.UserAlreadyExistsException
import com.aerospike.vector.auth.UserNotFoundException
import com.aerospike.vector.interconnect.ChannelUnavailableException
import com.auth0.jwt.exceptions.JWTVerificationException
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * The when takes the first branch whose type matches, so order matters: a StatusRuntimeException
 * comes back unchanged and keeps whatever status it already had, and a StatusException only
 * switches to its unchecked form with the same status.
 */
fun Throwable.toStatusRuntimeException(): StatusRuntimeException {
	// TimeoutCancellationException is a subclass of java.util.concurrent.CancellationException on
	// the JVM, so it must stay above the CancellationException branch; moved below it, a timeout
	// would report UNAVAILABLE instead of DEADLINE_EXCEEDED. The UNIMPLEMENTED, NOT_FOUND,
	// ALREADY_EXISTS and DEADLINE_EXCEEDED branches send no description.
	return when (this) {
		is StatusRuntimeException -> this
		is StatusException -> this.status.asRuntimeException()
		is IllegalArgumentException -> StatusRuntimeException(Status.INVALID_ARGUMENT.withDescription(this.message))
		is UnsupportedOperationException -> Status.UNIMPLEMENTED.asRuntimeException()
		is JWTVerificationException -> Status.UNAUTHENTICATED.withDescription(this.message).asRuntimeException()
		is AuthServiceUnavailable -> Status.UNAVAILABLE.withDescription(this.message).asRuntimeException()
		is UserNotFoundException -> Status.NOT_FOUND.asRuntimeException()
		is UserAlreadyExistsException -> Status.ALREADY_EXISTS.asRuntimeException()
		is TimeoutCancellationException -> Status.DEADLINE_EXCEEDED.asRuntimeException()
		is AerospikeException -> convertAerospikeException(this)
		is CancellationException -> Status.UNAVAILABLE.withDescription(this.message).asRuntimeException()
		is ChannelUnavailableException -> Status.UNAVAILABLE.withDescription(this.message).asRuntimeException()
		else -> Status.INTERNAL.withDescription(this.message).asRuntimeException()
	}
}

// Maps Server and Client codes
fun convertAerospikeException(aerospikeException: AerospikeException): StatusRuntimeException {
	// The result code is matched by exact value, and every listed code keeps the exception message
	// as its description. Codes with no branch go to the else branch as UNKNOWN: for example -6
	// sits between -7 and -5 but is not listed, and neither are 29, 57 or 300.
	val status = when (aerospikeException.resultCode) {
		-16 -> Status.INTERNAL.withDescription(aerospikeException.message)
		-15 -> Status.INTERNAL.withDescription(aerospikeException.message)
		-12 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		-11 -> Status.INTERNAL.withDescription(aerospikeException.message)
		-10 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		-9 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		-8 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		-7 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		-5 -> Status.INTERNAL.withDescription(aerospikeException.message)
		-4 -> Status.INTERNAL.withDescription(aerospikeException.message)
		-3 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		-2 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		-1 -> Status.INTERNAL.withDescription(aerospikeException.message)
		// Several codes share one status, so the client cannot tell them apart by status alone;
		// for example 1, 3 and 6 all give INTERNAL, and only the copied message still differs.
		1 -> Status.INTERNAL.withDescription(aerospikeException.message)
		2 -> Status.NOT_FOUND.withDescription(aerospikeException.message)
		3 -> Status.INTERNAL.withDescription(aerospikeException.message)
		4 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		5 -> Status.ALREADY_EXISTS.withDescription(aerospikeException.message)
		6 -> Status.INTERNAL.withDescription(aerospikeException.message)
		7 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		8 -> Status.INTERNAL.withDescription(aerospikeException.message)
		9 -> Status.DEADLINE_EXCEEDED.withDescription(aerospikeException.message)
		10 -> Status.PERMISSION_DENIED.withDescription(aerospikeException.message)
		11 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		12 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		13 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		14 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		15 -> Status.INTERNAL.withDescription(aerospikeException.message)
		16 -> Status.UNIMPLEMENTED.withDescription(aerospikeException.message)
		17 -> Status.INTERNAL.withDescription(aerospikeException.message)
		18 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		19 -> Status.INTERNAL.withDescription(aerospikeException.message)
		20 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		21 -> Status.INTERNAL.withDescription(aerospikeException.message)
		22 -> Status.PERMISSION_DENIED.withDescription(aerospikeException.message)
		23 -> Status.NOT_FOUND.withDescription(aerospikeException.message)
		24 -> Status.ALREADY_EXISTS.withDescription(aerospikeException.message)
		25 -> Status.UNIMPLEMENTED.withDescription(aerospikeException.message)
		26 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		27 -> Status.INTERNAL.withDescription(aerospikeException.message)
		28 -> Status.INTERNAL.withDescription(aerospikeException.message)
		// The listed codes skip from 28 to 51 and skip other ranges further down, so a value such
		// as 40 or 90 falls through to UNKNOWN.
		51 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		52 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		53 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		54 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		55 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		56 -> Status.FAILED_PRECONDITION.withDescription(aerospikeException.message)
		60 -> Status.UNAUTHENTICATED.withDescription(aerospikeException.message)
		61 -> Status.ALREADY_EXISTS.withDescription(aerospikeException.message)
		62 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		63 -> Status.UNAUTHENTICATED.withDescription(aerospikeException.message)
		64 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		65 -> Status.UNAUTHENTICATED.withDescription(aerospikeException.message)
		66 -> Status.UNAVAILABLE.withDescription(aerospikeException.message)
		70 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		71 -> Status.ALREADY_EXISTS.withDescription(aerospikeException.message)
		72 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		73 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		74 -> Status.INTERNAL.withDescription(aerospikeException.message)
		75 -> Status.INTERNAL.withDescription(aerospikeException.message)
		80 -> Status.UNAUTHENTICATED.withDescription(aerospikeException.message)
		81 -> Status.PERMISSION_DENIED.withDescription(aerospikeException.message)
		82 -> Status.PERMISSION_DENIED.withDescription(aerospikeException.message)
		83 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		// Going from 100 to 150 and from 152 to 200 also skips values, and each skipped value such
		// as 120 or 160 becomes UNKNOWN as well.
		100 -> Status.INTERNAL.withDescription(aerospikeException.message)
		150 -> Status.INTERNAL.withDescription(aerospikeException.message)
		151 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		152 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		200 -> Status.ALREADY_EXISTS.withDescription(aerospikeException.message)
		201 -> Status.NOT_FOUND.withDescription(aerospikeException.message)
		202 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		203 -> Status.INTERNAL.withDescription(aerospikeException.message)
		204 -> Status.INTERNAL.withDescription(aerospikeException.message)
		205 -> Status.INVALID_ARGUMENT.withDescription(aerospikeException.message)
		206 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		210 -> Status.INTERNAL.withDescription(aerospikeException.message)
		211 -> Status.RESOURCE_EXHAUSTED.withDescription(aerospikeException.message)
		212 -> Status.DEADLINE_EXCEEDED.withDescription(aerospikeException.message)
		213 -> Status.INTERNAL.withDescription(aerospikeException.message)
		else -> Status.UNKNOWN.withDescription(aerospikeException.message)
	}
	// Only the status and its description are carried over: withCause is never called, so the
	// original exception is not attached as the cause.
	return status.asRuntimeException()
}
