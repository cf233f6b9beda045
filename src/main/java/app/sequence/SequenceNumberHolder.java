/*
 * Holds a mutable long sequence number in a shareable object.
 */
package app.sequence;

public class SequenceNumberHolder {
    /**
     * Volatile, so other threads see each write to this field.
     */
    public volatile long sequenceNumber;
    public SequenceNumberHolder(long value){
        sequenceNumber=value;
    }
}
