package com.aerospike.vector.client.proto
