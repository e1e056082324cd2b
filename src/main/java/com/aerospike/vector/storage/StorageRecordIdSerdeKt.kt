package com.aerospike.vector.storage
