/*
 * Decodes one message from a data input stream into a typed message object. A header is read
 * first, then its message type and subtype select a message class, whose constructor gets the
 * header and the same stream so it can read the body that follows. Unknown type or subtype pairs
 * go to DiscardInvalidMsg, which skips the body and returns an error message in place of the
 * decoded one. Unless a read throws IOException, the caller gets a non-null message, since every
 * branch, each default included, assigns one.
 */
package com.ixtalin.HybNet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Holds only static methods and no fields, so decoding keeps no state between calls.
 */
public class HybNetMsgIn
{
//    MESSAGE DECODE LIST
    public static HybNetMsg ConstructMsgFromInput(DataInputStream stream) throws IOException
    {
        // Each branch of the switch below assigns msg before its break, so msg is never still null
        // at the return.
        HybNetMsg msg = null;


        // The header is built from the stream before any body constructor runs, and that same
        // header object is handed on, so each message and each error message can use its type,
        // subtype and network id.
        HybNetMsgHeader  msgHdr = new HybNetMsgHeader(stream);
        // The type picks a message family and the subtype picks the class within it. Types 0x00 to
        // 0x06 have cases here, and any other type reaches the outer default with isValidMsgType
        // false.
        switch (msgHdr.GetMsgType())
          {
          case 0x00: //Hybrid Net Message ==========================================================
          {
            // Subtypes 0x00, 0x01, 0x05 and 0x06 have classes. Subtypes 0x02 to 0x04, and any
            // other value, fall to the default and are reported as a valid type with an invalid
            // subtype.
            switch(msgHdr.GetMsgSubType())
              {
              case 0x00: msg = new HybNetGreetingMsg(msgHdr, stream);        break;
              case 0x01: msg = new HybNetNodePresentMsg(msgHdr, stream);     break;
              case 0x05: msg = new HybNetRequestEdlMsg(msgHdr, stream);      break;
              case 0x06: msg = new HybNetRequestTrkQryInfoMsg(msgHdr,stream);break;
              default:
                msg = DiscardInvalidMsg(msgHdr, stream, true);
              }
            break;
          }
          
          case 0x01: //Hybrid Protocol Properties ==========================================================
          {
            switch(msgHdr.GetMsgSubType())
              {
	        // Subtype codes here are not contiguous. Values with no case, such as 0x00, 0x01,
	        // 0x18, 0x26 to 0x28, 0x59, 0x69, 0x6C, 0x74, 0x75, 0xAA to 0xB7, and anything above
	        // 0xCB, reach the default below. For example, type 0x01 with subtype 0x18 produces
	        // HybNetInvalidSubTypeMsg(netId, 1, 0x18) once the body has been skipped.
	        case 0X02: msg = new HybProtMmrTimeCodeMsg(msgHdr, stream);         break;
	        case 0X03: msg = new HybProtMasterCodeMsg(msgHdr, stream);          break;
	        case 0X04: msg = new HybProtRqstdOfstMsg(msgHdr, stream);           break;
	        case 0X05: msg = new HybProtOfstDeltaMsg(msgHdr, stream);           break;
	        case 0X06: msg = new HybProtLynxSyncPointMsg(msgHdr, stream);       break;
	        case 0X07: msg = new HybProtTrkSlipOfstMsg(msgHdr, stream);         break;
	        case 0X08: msg = new HybProtTrkSlipDeltaMsg(msgHdr, stream);        break;
	        case 0X09: msg = new HybProtMemoryMsg(msgHdr, stream);              break;
	        case 0X0A: msg = new HybProtLocPointMsg(msgHdr, stream);            break;
	        case 0X0B: msg = new HybProtInPointMsg(msgHdr, stream);             break;
	        case 0X0C: msg = new HybProtOutPointMsg(msgHdr, stream);            break;
	        case 0X0D: msg = new HybProtPreRollMsg(msgHdr, stream);             break;
	        case 0X0E: msg = new HybProtPostRollMsg(msgHdr, stream);            break;
	        case 0X0F: msg = new HybProtStartPointMsg(msgHdr, stream);          break;
	        case 0X10: msg = new HybProtEndPointMsg(msgHdr, stream);            break;
	        case 0X11: msg = new HybProtLoopStartMsg(msgHdr, stream);           break;
	        case 0X12: msg = new HybProtLoopEndMsg(msgHdr, stream);             break;
	        case 0X13: msg = new HybProtNextEditMsg(msgHdr, stream);            break;
	        case 0X14: msg = new HybProtPrevEditMsg(msgHdr, stream);            break;
	        case 0X15: msg = new HybProtLocalZeroMsg(msgHdr, stream);           break;
	        case 0X16: msg = new HybProtAvailRecTimeMsg(msgHdr, stream);        break;
	        case 0X17: msg = new HybProtTapeModeProjLenMsg(msgHdr, stream);     break;
	      
	        case 0X19: msg = new HybProtEdSlipDeltaCmdMsg(msgHdr, stream);      break;
	        case 0X1A: msg = new HybProtInPointSampMsg(msgHdr, stream);         break;
	        case 0X1B: msg = new HybProtOutPointSampMsg(msgHdr, stream);        break;
	        case 0X1C: msg = new HybProtTranCmdMsg(msgHdr, stream);             break;
	        case 0X1D: msg = new HybProtTranCmdSysSampMsg(msgHdr, stream);      break;
	        case 0X1E: msg = new HybProtTranTallyMsg(msgHdr, stream);           break;
	        case 0X1F: msg = new HybProtTranIdleCmdMsg(msgHdr, stream);         break;
	        case 0X20: msg = new HybProtVelCmdMsg(msgHdr, stream);              break;
	        case 0X21: msg = new HybProtProgSpdPlayMsg(msgHdr, stream);         break;
	        case 0X22: msg = new HybProtRecPunchMsg(msgHdr, stream);            break;
	        case 0X23: msg = new HybProtMachClkMsg(msgHdr, stream);             break;
	        case 0X24: msg = new HybProtMachStateMsg(msgHdr, stream);           break;
	        case 0X25: msg = new HybProtPreloadTimeMsg(msgHdr, stream);         break;
	      
	        case 0X29: msg = new HybProtRecExitImmedMsg(msgHdr, stream);        break;
	        case 0X2A: msg = new HybProtOkToRecMsg(msgHdr, stream);             break;
	        case 0X2B: msg = new HybProtTrkRecStatMsg(msgHdr, stream);          break;
	        case 0X2C: msg = new HybProtTrkRecRdyMsg(msgHdr, stream);           break;
	        case 0X2D: msg = new HybProtTrkInputMonMsg(msgHdr, stream);         break;
	        case 0X2E: msg = new HybProtTrkInputStatMsg(msgHdr, stream);        break;
	        case 0X2F: msg = new HybProtTrkCueMonMsg(msgHdr, stream);           break;
	        case 0X30: msg = new HybProtTrkSlipSelMsg(msgHdr, stream);          break;
	        case 0X31: msg = new HybProtTrkSelCmdMsg(msgHdr, stream);           break;
	        case 0X32: msg = new HybProtTrkNextPrevMsg(msgHdr, stream);         break;
	        case 0X33: msg = new HybProtTrkRecordableMsg(msgHdr, stream);       break;
	        case 0X34: msg = new HybProtDeviceTallyMsg(msgHdr, stream);         break;
	        case 0X35: msg = new HybProtDiskCmdMsg(msgHdr, stream);             break;
	        case 0X36: msg = new HybProtDiskStatusMsg(msgHdr, stream);          break;
	        case 0X37: msg = new HybProtDiskBgndCmdMsg(msgHdr, stream);         break;
	        case 0X38: msg = new HybProtDiskBgndStatusMsg(msgHdr, stream);      break;
	        case 0X39: msg = new HybProtRecDiskSelMsg(msgHdr, stream);          break;
	        case 0X3A: msg = new HybProtRecDiskCurrMsg(msgHdr, stream);         break;
	        case 0X3B: msg = new HybProtTrkfilMnuLvlMsg(msgHdr, stream);        break;
	        case 0X3C: msg = new HybProtTrkfilMnuSelMsg(msgHdr, stream);        break;
	        case 0X3D: msg = new HybProtTrkfilMnuTallyMsg(msgHdr, stream);      break;
	        case 0X3E: msg = new HybProtDiskBgndFileMsg(msgHdr, stream);        break;
	        case 0X3F: msg = new HybProtTrkfilDelMsg(msgHdr, stream);           break;
	        case 0X40: msg = new HybProtTrkfilLoadMsg(msgHdr, stream);          break;
	        case 0X41: msg = new HybProtTrkfilUnloadMsg(msgHdr, stream);        break;
	        case 0X42: msg = new HybProtTrkfilTallyMsg(msgHdr, stream);         break;
	        case 0X43: msg = new HybProtTrkfilPrefixMsg(msgHdr, stream);        break;
	        case 0X44: msg = new HybProtTrkfilProjMsg(msgHdr, stream);          break;
	        case 0X45: msg = new HybProtEditMsg(msgHdr, stream);                break;
	        case 0X46: msg = new HybProtEditTallyMsg(msgHdr, stream);           break;
	        case 0X47: msg = new HybProtEditEvCaptMsg(msgHdr, stream);          break;
	        case 0X48: msg = new HybProtEditSyncModeMsg(msgHdr, stream);        break;
	        case 0X49: msg = new HybProtVersionMsg(msgHdr, stream);             break;
	        case 0X4A: msg = new HybProtErrorMsg(msgHdr, stream);               break;
	        case 0X4B: msg = new HybProtSysTimeMsg(msgHdr, stream);             break;
	        case 0X4C: msg = new HybProtPasswordMsg(msgHdr, stream);            break;
	        case 0X4D: msg = new HybProtUserLodSavMsg(msgHdr, stream);          break;
	        case 0X4E: msg = new HybProtUserStoMsg(msgHdr, stream);             break;
	        case 0X4F: msg = new HybProtUserMemMsg(msgHdr, stream);             break;
	        case 0X50: msg = new HybProtControlModeTallyMsg(msgHdr, stream);    break;
	        case 0X51: msg = new HybProtFrmRefCmdMsg(msgHdr, stream);           break;
	        case 0X52: msg = new HybProtFrmRefTallyMsg(msgHdr, stream);         break;
	        case 0X53: msg = new HybProtSampClkRefCmdMsg(msgHdr, stream);       break;
	        case 0X54: msg = new HybProtSampClkRefTallyMsg(msgHdr, stream);     break;
	        case 0X55: msg = new HybProtFpsTctCmdMsg(msgHdr, stream);           break;
	        case 0X56: msg = new HybProtSampRateCmdMsg(msgHdr, stream);         break;
	        case 0X57: msg = new HybProtRateTallyMsg(msgHdr, stream);           break;
	        case 0X58: msg = new HybProtMasterTctTallyMsg(msgHdr, stream);      break;
	        case 0X5A: msg = new HybProtVariRateMsg(msgHdr, stream);            break;
	        case 0X5B: msg = new HybProtLynxBusCmdMsg(msgHdr, stream);          break;
	        case 0X5C: msg = new HybProtLynxBusTallyMsg(msgHdr, stream);        break;
	        case 0X5D: msg = new HybProtLynxBusAddrMsg(msgHdr, stream);         break;
	        case 0X5E: msg = new HybProtLynxBusV500Msg(msgHdr, stream);         break;
	        case 0X5F: msg = new HybProtCanBusCmdMsg(msgHdr, stream);           break;
	        case 0X60: msg = new HybProtCanBusTallyMsg(msgHdr, stream);         break;
	        case 0X61: msg = new HybProtCanBusMstrAssignMsg(msgHdr, stream);    break;
	        case 0X62: msg = new HybProtAESRefMsg(msgHdr, stream);              break;
	        case 0X63: msg = new HybProtAESInpRateAutoMsg(msgHdr, stream);      break;
	        case 0X64: msg = new HybProtAESRateConvMsg(msgHdr, stream);         break;
	        case 0X65: msg = new HybProtAESRateAlgoMsg(msgHdr, stream);         break;
	        case 0X66: msg = new HybProtExtDigInDlyMsg(msgHdr, stream);         break;
	        case 0X67: msg = new HybProtExtDigOutDlyMsg(msgHdr, stream);        break;
	        case 0X68: msg = new HybProtAESInStatMsg(msgHdr, stream);           break;
	    
	        case 0X6A: msg = new HybProtLoopModeMsg(msgHdr, stream);            break;
	        case 0X6B: msg = new HybProtLoopRecModeMsg(msgHdr, stream);         break;
	     
	        case 0X6D: msg = new HybProtNxtPrvModeMsg(msgHdr, stream);          break;
	        case 0X6E: msg = new HybProtRecKeyModeMsg(msgHdr, stream);          break;
	        case 0X6F: msg = new HybProtRehKeyModeMsg(msgHdr, stream);          break;
	        case 0X70: msg = new HybProtDsplMsg(msgHdr, stream);                break;
	        case 0X71: msg = new HybProtDsplCursorMsg(msgHdr, stream);          break;
	        case 0X72: msg = new HybProtLedMsg(msgHdr, stream);                 break;
	        case 0X73: msg = new HybProtLedBrightMsg(msgHdr, stream);           break;
	    
	        case 0X76: msg = new HybProtMeterBrightMsg(msgHdr, stream);         break;
	        case 0X77: msg = new HybProtSwitchMsg(msgHdr, stream);              break;
	        case 0X78: msg = new HybProtSwRptSetupMsg(msgHdr, stream);          break;
	        case 0X79: msg = new HybProtTcDispMsg(msgHdr, stream);              break;
	        case 0X7A: msg = new HybProtSubfDispMsg(msgHdr, stream);            break;
	        case 0X7B: msg = new HybProtRecMonMsg(msgHdr, stream);              break;
	        case 0X7C: msg = new HybProtRecInSrcMsg(msgHdr, stream);            break;
	        case 0X7D: msg = new HybProtRecFileTypeMsg(msgHdr, stream);         break;
	        case 0X7E: msg = new HybProtRecDestrMsg(msgHdr, stream);            break;
	        case 0X7F: msg = new HybProtCrossfadeSamplesMsg(msgHdr, stream);    break;
	        case 0X80: msg = new HybProtGaplessPunchoutMsg(msgHdr, stream);     break;
	        case 0X81: msg = new HybProtMeterOpMsg(msgHdr, stream);             break;
	        case 0X82: msg = new HybProtMeterCalMsg(msgHdr, stream);            break;
	        case 0X83: msg = new HybProtToneEnblMsg(msgHdr, stream);            break;
	      
	        case 0X86: msg = new HybProtTrkSlipCommitMsg(msgHdr, stream);       break;
	        case 0X87: msg = new HybProtMidiDevIdMsg(msgHdr, stream);           break;
	        case 0X88: msg = new HybProtMidiCommsMsg(msgHdr, stream);           break;
	      
	        case 0X8B: msg = new HybProtStatusRqstMsg(msgHdr, stream);          break;
	        case 0X8C: msg = new HybProtStatusRqstErrorMsg(msgHdr, stream);     break;
	        case 0X8D: msg = new HybProtFilmTachDirMsg(msgHdr, stream);         break;
	        case 0X8E: msg = new HybProtFilmFrameRateMsg(msgHdr, stream);       break;
	        case 0X8F: msg = new HybProtFilmPulseRateMsg(msgHdr, stream);       break;
	        case 0X90: msg = new HybProtRmtMeterSrcMsg(msgHdr, stream);         break;
	        case 0X91: msg = new HybProtDailiesModeMsg(msgHdr, stream);         break;
	      
	        case 0X93: msg = new HybProtRdrCodeSrcMsg(msgHdr, stream);          break;
	      
	        case 0X95: msg = new HybProtSerTranCommsMsg(msgHdr, stream);        break;
	        case 0X96: msg = new HybProtParaRecModeMsg(msgHdr, stream);         break;
	      
	        case 0X98: msg = new HybProtExtErrorClearMsg(msgHdr, stream);       break;
	        case 0X99: msg = new HybProtCanBusIdCmdMsg(msgHdr, stream);         break;
	        case 0X9A: msg = new HybProtCanBusPollTallyMsg(msgHdr, stream);     break;
	        case 0X9B: msg = new HybProtEdFldMsg(msgHdr, stream);               break;
	        case 0X9C: msg = new HybProtEdDevMsg (msgHdr, stream);              break;
	        case 0X9D: msg = new HybProtEdTrkMappingMsg(msgHdr, stream);        break;
	        case 0X9E: msg = new HybProtTranCmdTimecodeMsg(msgHdr, stream);     break;
	        case 0X9F: msg = new HybProtEdChaseSrcMsg(msgHdr, stream);          break;
	        case 0XA0: msg = new HybProtEdAutoEeMsg(msgHdr, stream);            break;
	        case 0XA1: msg = new HybProtEdCommsMsg(msgHdr, stream);             break;
	      
	        case 0XA5: msg = new HybProtMachTypeMsg(msgHdr, stream);            break;
	        case 0XA6: msg = new HybProtSerNumMsg(msgHdr, stream);              break;
	        case 0XA7: msg = new HybProtSilSerNumMsg(msgHdr, stream);           break;
	        case 0XA8: msg = new HybProtTranLocMacMsg(msgHdr, stream);          break;
	        case 0XA9: msg = new HybProtLoadSoftwareMsg(msgHdr, stream);        break;
	      
	        case 0XB8: msg = new HybProtScsiDevMountedMsg(msgHdr, stream);      break;
	        case 0XB9: msg = new HybProtEntryRegMsg(msgHdr, stream);            break;
	        case 0XBA: msg = new HybProtMeterPlayClipMsg(msgHdr, stream);       break;
	      
	        case 0XBE: msg = new HybProtTapeModeStartMsg(msgHdr, stream);       break;
	        case 0XBF: msg = new HybProtTapeModeLeaderMsg(msgHdr, stream);      break;
	      
	        case 0XC2: msg = new HybProtControlModeCmdMsg(msgHdr, stream);      break;
	        case 0XC3: msg = new HybProtBusSelectCmdMsg(msgHdr, stream);        break;
	        case 0XC4: msg = new HybProtCanInPointMsg(msgHdr, stream);          break;
	        case 0XC5: msg = new HybProtCanOutPointMsg(msgHdr, stream);         break;
	        case 0XC6: msg = new HybProtCanOfstMsg(msgHdr, stream);             break;
	        case 0XC7: msg = new HybProtCanOfstDeltaMsg(msgHdr, stream);        break;
	        case 0XC8: msg = new HybProtCanMasterSampMsg(msgHdr, stream);       break;
	        case 0XC9: msg = new HybProtCanMasterRefMsg(msgHdr, stream);        break;
	        case 0XCA: msg = new HybProtCanSlaveSyncMsg(msgHdr, stream);        break;
	        case 0XCB: msg = new HybProtCanOfstCalcMsg(msgHdr, stream);         break;
	        
            // A subtype without a case is skipped by the header's sub-message length, because the
            // type is below 7, and is reported with isValidMsgType true.
            default:
              msg = DiscardInvalidMsg(msgHdr, stream, true);
            }
            break;
          }
          
          
          case 0x02: //Hybrid Protocol Data ==========================================================
          {
            // Every data subtype below 204 maps to the one class HybProtRequestMsg, so a new
            // subtype in this range needs no new case. 204 is 0xCC, one past 0xCB, the highest
            // property subtype accepted in the type 0x01 switch. For example, subtype 0x20 decodes
            // as HybProtRequestMsg, while subtype 0xCC is discarded.
            if(msgHdr.GetMsgSubType() < 204)
              msg = new HybProtRequestMsg(msgHdr, stream);                                        else
              msg = DiscardInvalidMsg(msgHdr, stream, true);
            break;
          }
          
          
          // Four subtypes, 0x00 to 0x03, are decoded here. Subtype 0x02 builds
          // HybNetNewTrkInfoMsg, whose body is read as a single int.
          case 0x03: //IntraMachine EDL Data ========================
          {
	        switch(msgHdr.GetMsgSubType())
	          {
				case 0x00: msg = new HybNetEdlMsg(msgHdr, stream);                   break;
				case 0x01: msg = new HybNetTrkQryListMsg(msgHdr, stream);            break;
				case 0x02: msg = new HybNetNewTrkInfoMsg(msgHdr, stream);            break;
				case 0x03: msg = new HybNetDelTrkInfoMsg(msgHdr, stream);            break;
	                       
	            default:
	              msg = DiscardInvalidMsg(msgHdr, stream, true);
	          }
            break;
          }
          
          
          case 0x04: //IntraMachine Error & Status =======================
          {
	        // Only subtypes 0x00 and 0x01 are recognised, and any other subtype is skipped and
	        // reported as invalid.
	        switch(msgHdr.GetMsgSubType())
	          {
		        case 0x00: msg = new HybNetHybProtErrorMsg(msgHdr, stream);   break;
		        case 0x01: msg = new HybNetMachineNameMsg(msgHdr, stream);    break;
		       
		        default:
		          msg = DiscardInvalidMsg(msgHdr, stream, true);
	          }
	        break;
          }
          
          
	      case 0x05:
	      {
		    // Subtypes 0 and 1 both decode to HybNetYesNoMsg, which gets the header and so also
		    // receives the subtype. Any other value is discarded as an invalid subtype.
		    if(msgHdr.GetMsgSubType() < 2)
			msg = new HybNetYesNoMsg(msgHdr, stream);                                                else
			msg = DiscardInvalidMsg(msgHdr, stream, true);
		    break;
	      }
          
          //Messages from this point forward are unimplemented and are discarded.
          case 0x06: //IntraMachine Connectivity Messages UNIMPLEMENTED =========================
          {
            // This switch has only a default, so every type 0x06 message is skipped by its
            // declared length and reported as a valid type with an invalid subtype.
            switch(msgHdr.GetMsgSubType())
              {
	            default:
	              msg = DiscardInvalidMsg(msgHdr, stream, true);
	          }
            break;
	      }
          
          default:
            // Passing false makes DiscardInvalidMsg return HybNetInvalidMsgTypeMsg, which carries
            // no subtype. Types 7 and above reach this point and are drained by available bytes
            // rather than skipped by length.
            msg = DiscardInvalidMsg(msgHdr, stream, false);
          }
        // The stream is left positioned after this message's bytes, as read by the constructor or
        // skipped by DiscardInvalidMsg.
        return msg;
       }

    /**
     * Skips the body of a message that cannot be decoded, then builds an error message that
     * records the network id and type, plus the subtype when isValidMsgType is true. Both returned
     * classes must be assignable to HybNetErrorMsg, because that is the declared type of the local
     * msg.
     */
    private static HybNetMsg DiscardInvalidMsg(HybNetMsgHeader hdr, DataInputStream stream, boolean  isValidMsgType) throws IOException
       {
         HybNetErrorMsg msg = null;

         // Two ways of skipping the body. For types 7 and above, the header's sub-message length
         // is not used: the loop skips one byte per pass for as long as available() reports more
         // than zero. For types below 7, exactly GetSubMsgLength() bytes are skipped, and a length
         // of zero or less skips nothing. For example, a type 0x04 message with subtype 0x05 and
         // length 12 has 12 bytes skipped.
         if(hdr.GetMsgType() >= 7)
           {
             int i=0;
             while(stream.available() > 0)
               {
                 stream.skipBytes(1);
                 i++;
               }
           }
         else if(hdr.GetSubMsgLength() > 0)
           stream.skipBytes(hdr.GetSubMsgLength());

         // The flag comes from the caller: it is true when the type matched a case and only the
         // subtype was unknown, and false from the outer default. Only the subtype variant also
         // gets hdr.GetMsgSubType().
         if(isValidMsgType)
           msg = new HybNetInvalidSubTypeMsg(hdr.GetNetworkId(), hdr.GetMsgType(),hdr.GetMsgSubType());  
         else
           msg = new HybNetInvalidMsgTypeMsg(hdr.GetNetworkId(), hdr.GetMsgType());
         // The result is a new error object each time, so the caller can process it like any
         // decoded message.
         return msg;
       }
}
