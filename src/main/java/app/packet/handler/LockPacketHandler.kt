/*
 * Decides what to write to an ICINLock for a packet, based on the request type and on whether the
 * lock already holds a private key for it. Apart from ReadLockInfoRequest, which is written as is,
 * handle never writes the packet itself. It writes a CommKeyRequest once a key is found, or
 * otherwise a SignKeyRequest or CheckUserPermissionRequest. The other send helpers each copy
 * fields from an existing request into a new request object and write its packet() through
 * icinLock.
 */
package app.packet.handler

import app.packet.Packet
import app.util.DebugLog
import com.ixrirex.liblock.ICINLock
import com.ixrirex.liblock.request.AbsRequest
import com.ixrirex.liblock.request.AddUserRequest
import com.ixrirex.liblock.request.CheckUserPermissionRequest
import com.ixrirex.liblock.request.CommKeyRequest
import com.ixrirex.liblock.request.DeleteUserRequest
import com.ixrirex.liblock.request.FirmwareTransferRequest
import com.ixrirex.liblock.request.FirmwareUpdateRequest
import com.ixrirex.liblock.request.GetCardKeyRequest
import com.ixrirex.liblock.request.NbGatewayRequest
import com.ixrirex.liblock.request.ReadLockInfoRequest
import com.ixrirex.liblock.request.ReadLockRecordRequest
import com.ixrirex.liblock.request.ResetLockRequest
import com.ixrirex.liblock.request.SetCardKeyRequest
import com.ixrirex.liblock.request.SignKeyRequest
import com.ixrirex.liblock.request.SynchronizeTimeRequest

class LockPacketHandler : PacketHandler {
    override fun handle(packet: Packet?, icinLock: ICINLock) {
        // These six request types look up the key by superAdminId. A null packet fails every is
        // check and falls through to the final else.
        if(packet?.request is AddUserRequest ||
            packet?.request is DeleteUserRequest ||
            packet?.request is ResetLockRequest ||
            packet?.request is FirmwareUpdateRequest ||
            packet?.request is GetCardKeyRequest ||
            packet?.request is SetCardKeyRequest){

            val privateKey = icinLock.getPrivateKey(packet.request?.lockId, packet.request?.superAdminId)
            if(privateKey == null){
                sendSignKey(packet.request , icinLock)
            }else{
                // Logs only whether authKey was set before it is overwritten by the stored key's
                // authKey, and masks the value.
                DebugLog.log("signKey is ${if (packet.request?.authKey == null) null else "***"}")
                packet.request?.authKey = privateKey.authKey
                sendCommKey(packet.request , icinLock)
            }

        }else if(packet?.request is ReadLockInfoRequest){
            icinLock.write(packet)
        }else{
            // All other request types look up the key by optionUserId instead of superAdminId.
            val key = icinLock.getPrivateKey(packet?.request?.lockId, packet?.request?.optionUserId)
            if(key == null){
                sendCheckUserPermission(packet?.request, icinLock)
            }else{
                packet?.request?.authKey = key.authKey
                sendCommKey(packet?.request , icinLock)
            }
        }
    }

    fun sendSignKey(request: AbsRequest?, icinLock: ICINLock){
        // Mutates the caller's request so its commKey becomes lockId, the same value given to the
        // new SignKeyRequest.
        request?.commKey = request?.lockId
        icinLock.write(SignKeyRequest().apply {
            lockId = request?.lockId
            superAdminId = request?.superAdminId
            keyId = request?.keyId
            commKey = request?.lockId
        }.packet())
    }

    fun sendCheckUserPermission(request: AbsRequest?, icinLock: ICINLock){
        request?.commKey = request?.lockId
        icinLock.write(CheckUserPermissionRequest().apply {
            lockId = request?.lockId
            superAdminId = request?.superAdminId
            keyId = request?.keyId
            userId = request?.optionUserId
            commKey = request?.lockId
            authCode = request?.authCode
            DebugLog.log("0x3094 userId -> $userId, authCode -> ${if (authCode == null) null else "***"}")
        }.packet())
    }

    fun sendReadLockInfo(request: AbsRequest?, icinLock: ICINLock){
        icinLock.write(ReadLockInfoRequest().apply {
            lockId = request?.lockId
        }.packet())
    }

    /**
     * The remaining helpers keep whatever commKey the request already carries. nowTime falls back
     * to 0 when request is null.
     */
    fun sendSynchronizeTime(request: AddUserRequest?, icinLock: ICINLock){
        icinLock.write(SynchronizeTimeRequest().apply {
            lockId = request?.lockId
            userId = request?.userId
            nowTime = request?.nowTime ?: 0
            nbDomainIP = request?.nbIp
            commKey = request?.commKey
        }.packet())
    }

    fun sendCommKey(request: AbsRequest?, icinLock: ICINLock){
        // commKey is copied after this assignment, so both the original request and the new
        // CommKeyRequest carry lockId as commKey. authKey is the value handle copied from the
        // stored key.
        request?.commKey = request?.lockId
        icinLock.write(CommKeyRequest().apply {
            lockId = request?.lockId
            superAdminId = request?.superAdminId
            keyId = request?.keyId
            optionUserId = request?.optionUserId
            userId = request?.userId
            commKey = request?.commKey
            authKey = request?.authKey
            DebugLog.log("0x3093 optionUserId -> $optionUserId, userId -> $userId, authCode -> ${if (authCode == null) null else "***"}")
        }.packet())
    }

    fun sendNbGateway(request: AddUserRequest?, icinLock: ICINLock){
        icinLock.write(NbGatewayRequest().apply {
            nbGwIp = request?.nbIp
            nbGwPort = request?.nbPort
            commKey = request?.commKey
        }.packet())
    }

    /**
     * Numeric fields fall back to 0 for a null request, and data comes from the argument rather
     * than from request.
     */
    fun sendFirmwareTransfer(request: FirmwareUpdateRequest?, data: ByteArray?, icinLock: ICINLock){
        icinLock.write(FirmwareTransferRequest().apply {
            token = request?.token ?: 0
            fileSize = request?.fileSize ?: 0
            dataOffset = request?.dataOffset ?: 0
            dataLen = request?.dataLen ?: 0
            this.data = data
        }.packet())
    }

    /**
     * The new request's from field is set to operStatus.
     */
    fun sendReadLockRecord(request: AbsRequest?, operStatus: Short, icinLock: ICINLock){
        icinLock.write(ReadLockRecordRequest().apply {
            lockId = request?.lockId
            superAdminId = request?.superAdminId
            keyId = request?.keyId
            userId = request?.userId
            commKey = request?.commKey
            authCode = request?.authCode
            this.from = operStatus
        }.packet())
    }
}
