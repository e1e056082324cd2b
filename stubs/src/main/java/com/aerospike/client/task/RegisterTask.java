// Stand-in for the database client's task.RegisterTask (com.aerospike.client.task): registration of a UDF module.
package com.aerospike.client.task;

import java.util.function.BooleanSupplier;

/** Complete once the database holds the module; the check asks the database. */
public final class RegisterTask extends Task {
    private final BooleanSupplier registered;

    public RegisterTask(BooleanSupplier registered) {
        this.registered = registered;
    }

    @Override
    public int queryStatus() {
        return registered.getAsBoolean() ? COMPLETE : IN_PROGRESS;
    }
}
