/*
 * Declares the single method that acts on a packet through an ICINLock.
 */
package app.packet.handler

import app.packet.Packet
import com.ixrirex.liblock.ICINLock

interface PacketHandler {
    fun handle(packet: Packet?, icinLock: ICINLock)
}
