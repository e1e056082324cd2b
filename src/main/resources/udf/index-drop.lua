-- Removes a record of a dropped index; the caller's filter picks the index's records.
function deleteNode(rec)
    aerospike:remove(rec)
end
