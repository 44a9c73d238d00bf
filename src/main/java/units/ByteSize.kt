package units

/** An amount of storage in bytes. */
class ByteSize(val bytes: Long)
