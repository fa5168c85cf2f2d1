/*
 * Wraps one native object, held as a raw long handle, and forwards each public instance method to
 * a static native method of dxflibJNI, passing that handle together with the wrapper itself.
 * Reading starts from in or readDxfGroups with a creation interface handle, and the add, handle
 * and end methods forward that same interface one step at a time. Writing starts from out, which
 * returns a DL_WriterA that every write method then takes as its first argument. The handle and an
 * ownership flag are the only Java state. delete, called directly or from finalize, frees the
 * native object at most once and then zeroes the handle.
 */
package com.bririvan.dxflibwrapper;

public class DL_Dxf {
  /**
   * True only while this wrapper is responsible for freeing the native object. delete clears it
   * before the native free, so that free can happen once at most. It is protected, so subclasses
   * can read or change it, and that decides whether delete frees anything.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native object stored as a long. 0 means no object, either because none was
   * given or because delete has already run. Every instance forwarder passes this value unchanged
   * to dxflibJNI.
   */
  private transient long swigCPtr;
  
  /**
   * Wraps an existing native address and allocates nothing. cMemoryOwn decides whether a later
   * delete frees that address. For example, new DL_Dxf(p, false) leaves p allocated after delete,
   * which then only zeroes the handle.
   */
  protected DL_Dxf(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Unwraps a wrapper to the raw handle that native calls expect. null maps to 0L, so callers need
   * no null check. A wrapper that has been deleted also yields 0L, because delete zeroes the
   * field.
   */
  protected static long getCPtr(DL_Dxf obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the garbage collector reclaims the wrapper, so an owned native object is
   * freed even if delete was never called. If delete already ran, the handle is 0 and this call
   * does nothing.
   */
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Frees the native object at most once. synchronized stops two threads from both seeing a
   * nonzero handle with ownership set and freeing the same object twice. This covers an explicit
   * delete racing with finalize, or two explicit calls.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0L)
    {
      if (swigCMemOwn)
      {
        // Ownership is cleared before the native free. If that call throws, a later delete finds
        // ownership already false and only zeroes the handle; it does not try to free again.
        swigCMemOwn = false;
        dxflibJNI.delete_DL_Dxf(swigCPtr);
      }
      // Zeroed whether or not the object was owned, so a wrapper around a borrowed address also
      // stops referring to it. Any forwarder called after this passes 0 to native code.
      swigCPtr = 0L;
    }
  }
  
  public DL_Dxf()
  {
    // Allocates a fresh native object and marks it as owned, so delete or finalize will free it.
    this(dxflibJNI.new_DL_Dxf(), true);
  }
  
  /**
   * Forwards the file name as a Java String, plus the interface's raw handle, and returns the
   * native boolean unchanged. Passing this beside swigCPtr keeps the wrapper reachable for the
   * whole native call, so finalize cannot free the object while the call runs. Every instance
   * forwarder below uses the same pairing.
   */
  public boolean in(String file, SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_in__SWIG_0(swigCPtr, this, file, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Takes a handle to an already opened C stream instead of a name. This method neither opens nor
   * closes the stream; it only unwraps the stream handle and forwards it.
   */
  public boolean readDxfGroups(SWIGTYPE_p_FILE fp, SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_readDxfGroups__SWIG_0(swigCPtr, this, SWIGTYPE_p_FILE.getCPtr(fp), SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Static, so no instance handle is passed and no DL_Dxf object is needed. The string handle, the
   * size as a long, the stream handle and stripSpace are forwarded as they are, and the boolean
   * comes straight back from native code.
   */
  public static boolean getStrippedLine(SWIGTYPE_p_std__string s, long size, SWIGTYPE_p_FILE stream, boolean stripSpace)
  {
    return dxflibJNI.DL_Dxf_getStrippedLine__SWIG_0(SWIGTYPE_p_std__string.getCPtr(s), size, SWIGTYPE_p_FILE.getCPtr(stream), stripSpace);
  }
  
  /**
   * Shorter overload that calls its own native entry and passes no stripSpace. Any default for
   * that argument is chosen on the native side, not in Java.
   */
  public static boolean getStrippedLine(SWIGTYPE_p_std__string s, long size, SWIGTYPE_p_FILE stream)
  {
    return dxflibJNI.DL_Dxf_getStrippedLine__SWIG_1(SWIGTYPE_p_std__string.getCPtr(s), size, SWIGTYPE_p_FILE.getCPtr(stream));
  }
  
  /**
   * Same shape as the FILE overload but reads from a native string stream handle. Java picks
   * between the two at compile time from the static type of the first argument.
   */
  public boolean readDxfGroups(SWIGTYPE_p_std__stringstream strstream, SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_readDxfGroups__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__stringstream.getCPtr(strstream), SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Reads from an in-memory native stream handle instead of a file name. Otherwise it forwards
   * exactly like the String overload of in.
   */
  public boolean in(SWIGTYPE_p_std__stringstream strstream, SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_in__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__stringstream.getCPtr(strstream), SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Stream-based counterpart of the static FILE overloads. Again it passes no instance handle.
   */
  public static boolean getStrippedLine(SWIGTYPE_p_std__string s, long size, SWIGTYPE_p_std__stringstream strstream, boolean stripSpace)
  {
    return dxflibJNI.DL_Dxf_getStrippedLine__SWIG_2(SWIGTYPE_p_std__string.getCPtr(s), size, SWIGTYPE_p_std__stringstream.getCPtr(strstream), stripSpace);
  }
  
  /**
   * Overload without stripSpace, routed to a separate native entry, the same way as the FILE
   * variant.
   */
  public static boolean getStrippedLine(SWIGTYPE_p_std__string s, long size, SWIGTYPE_p_std__stringstream strstream)
  {
    return dxflibJNI.DL_Dxf_getStrippedLine__SWIG_3(SWIGTYPE_p_std__string.getCPtr(s), size, SWIGTYPE_p_std__stringstream.getCPtr(strstream));
  }
  
  /**
   * Static. The char pointer-to-pointer handle is forwarded unchanged, and only the boolean result
   * returns to Java.
   */
  public static boolean stripWhiteSpace(SWIGTYPE_p_p_char s, boolean stripSpaces)
  {
    return dxflibJNI.DL_Dxf_stripWhiteSpace__SWIG_0(SWIGTYPE_p_p_char.getCPtr(s), stripSpaces);
  }
  
  /**
   * Overload without stripSpaces, which calls its own native entry rather than passing a Java
   * default.
   */
  public static boolean stripWhiteSpace(SWIGTYPE_p_p_char s)
  {
    return dxflibJNI.DL_Dxf_stripWhiteSpace__SWIG_1(SWIGTYPE_p_p_char.getCPtr(s));
  }
  
  /**
   * Forwards one group code as a Java int and its value as a Java String, together with the
   * interface handle. Any conversion of the value happens natively, and the boolean result is
   * returned as is.
   */
  public boolean processDXFGroup(SWIGTYPE_p_DL_CreationInterface creationInterface, int groupCode, String groupValue)
  {
    return dxflibJNI.DL_Dxf_processDXFGroup(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface), groupCode, groupValue);
  }
  
  /**
   * This and the add methods below share one shape. Each forwards only the instance handle and the
   * interface handle, returns nothing, and sends no entity data from Java. Whatever input they use
   * therefore comes from state already held by the native object or the interface.
   */
  public void addSetting(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addSetting(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addLayer(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addLayer(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addLinetype(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addLinetype(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addBlock(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addBlock(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Same forwarding shape as the add methods: the instance handle plus the interface handle, with
   * no result.
   */
  public void endBlock(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_endBlock(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addTextStyle(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addTextStyle(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addPoint(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addPoint(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addLine(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addLine(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addXLine(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addXLine(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addRay(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addRay(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addPolyline(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addPolyline(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addVertex(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addVertex(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addSpline(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addSpline(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addArc(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addArc(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addCircle(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addCircle(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addEllipse(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addEllipse(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addInsert(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addInsert(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addTrace(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addTrace(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void add3dFace(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_add3dFace(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addSolid(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addSolid(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addMText(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addMText(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addText(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addText(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addAttribute(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addAttribute(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Wraps the native result in a new DL_DimensionData and passes true as the second constructor
   * argument. Each call builds a fresh wrapper; nothing is cached on the Java side.
   */
  public DL_DimensionData getDimData()
  {
    return new DL_DimensionData(dxflibJNI.DL_Dxf_getDimData(swigCPtr, this), true);
  }
  
  public void addDimLinear(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimLinear(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDimAligned(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimAligned(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDimRadial(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimRadial(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDimDiametric(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimDiametric(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDimAngular(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimAngular(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDimAngular3P(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimAngular3P(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDimOrdinate(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDimOrdinate(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addLeader(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addLeader(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addHatch(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addHatch(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Unlike the other add methods, this one and addHatchEdge take no creation interface and forward
   * only the instance handle.
   */
  public void addHatchLoop()
  {
    dxflibJNI.DL_Dxf_addHatchLoop(swigCPtr, this);
  }
  
  public void addHatchEdge()
  {
    dxflibJNI.DL_Dxf_addHatchEdge(swigCPtr, this);
  }
  
  /**
   * This and the other handle methods below return the native boolean directly. The Java side adds
   * no checks or conversion.
   */
  public boolean handleHatchData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleHatchData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addImage(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addImage(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addImageDef(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addImageDef(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * The one add method that also carries Java data: the comment string is forwarded beside the
   * interface handle.
   */
  public void addComment(SWIGTYPE_p_DL_CreationInterface creationInterface, String comment)
  {
    dxflibJNI.DL_Dxf_addComment(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface), comment);
  }
  
  public void addDictionary(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDictionary(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void addDictionaryEntry(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_addDictionaryEntry(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleXRecordData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleXRecordData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleDictionaryData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleDictionaryData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleXData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleXData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleMTextData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleMTextData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleLWPolylineData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleLWPolylineData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleSplineData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleSplineData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleLeaderData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleLeaderData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public boolean handleLinetypeData(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    return dxflibJNI.DL_Dxf_handleLinetypeData(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Same forwarding shape as the add methods. This one and endSequence return nothing.
   */
  public void endEntity(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_endEntity(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  public void endSequence(SWIGTYPE_p_DL_CreationInterface creationInterface)
  {
    dxflibJNI.DL_Dxf_endSequence(swigCPtr, this, SWIGTYPE_p_DL_CreationInterface.getCPtr(creationInterface));
  }
  
  /**
   * Starts output on the native side and wraps the writer it returns. A zero handle becomes null,
   * so callers must check the result before passing it to any write method. The version enum is
   * reduced to its int code with swigValue for the native call.
   */
  public DL_WriterA out(String file, DL_Codes.version version)
  {
    long cPtr = dxflibJNI.DL_Dxf_out__SWIG_0(swigCPtr, this, file, version.swigValue());
    // The writer wrapper gets false as its second argument, while getDimData passes true. A native
    // result of 0 returns null; any other value returns a new DL_WriterA around that address.
    return cPtr == 0 ? null : new DL_WriterA(cPtr, false);
  }
  
  /**
   * Overload without a version. It calls a separate native entry, so the version used is chosen
   * natively, and it maps 0 to null the same way.
   */
  public DL_WriterA out(String file)
  {
    long cPtr = dxflibJNI.DL_Dxf_out__SWIG_1(swigCPtr, this, file);
    return cPtr == 0 ? null : new DL_WriterA(cPtr, false);
  }
  
  /**
   * Write methods pass each wrapper twice, once as its raw handle and once as the object itself.
   * This keeps the writer and the data wrappers reachable while native code reads them.
   */
  public void writeHeader(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeHeader(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  /**
   * Forwards writer, data and attributes in that order, the pattern the entity writers below
   * repeat. The handles come from each type's own getCPtr.
   */
  public void writePoint(DL_WriterA dw, DL_PointData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writePoint(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_PointData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeLine(DL_WriterA dw, DL_LineData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeLine(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_LineData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeXLine(DL_WriterA dw, DL_XLineData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeXLine(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_XLineData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeRay(DL_WriterA dw, DL_RayData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeRay(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_RayData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writePolyline(DL_WriterA dw, DL_PolylineData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writePolyline(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_PolylineData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * Takes no DL_Attributes, unlike writePolyline; only the writer and the vertex data are
   * forwarded.
   */
  public void writeVertex(DL_WriterA dw, DL_VertexData data)
  {
    dxflibJNI.DL_Dxf_writeVertex(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_VertexData.getCPtr(data), data);
  }
  
  /**
   * Forwards only the writer; no data object is involved.
   */
  public void writePolylineEnd(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writePolylineEnd(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  public void writeSpline(DL_WriterA dw, DL_SplineData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeSpline(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_SplineData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * Control point, fit point and knot writers take a data object but no attributes, like
   * writeVertex.
   */
  public void writeControlPoint(DL_WriterA dw, DL_ControlPointData data)
  {
    dxflibJNI.DL_Dxf_writeControlPoint(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_ControlPointData.getCPtr(data), data);
  }
  
  public void writeFitPoint(DL_WriterA dw, DL_FitPointData data)
  {
    dxflibJNI.DL_Dxf_writeFitPoint(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_FitPointData.getCPtr(data), data);
  }
  
  public void writeKnot(DL_WriterA dw, DL_KnotData data)
  {
    dxflibJNI.DL_Dxf_writeKnot(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_KnotData.getCPtr(data), data);
  }
  
  public void writeCircle(DL_WriterA dw, DL_CircleData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeCircle(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_CircleData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeArc(DL_WriterA dw, DL_ArcData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeArc(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_ArcData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeEllipse(DL_WriterA dw, DL_EllipseData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeEllipse(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_EllipseData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * writeSolid, writeTrace and write3dFace all take DL_TraceData, so one data object can be sent
   * to any of the three native writers.
   */
  public void writeSolid(DL_WriterA dw, DL_TraceData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeSolid(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_TraceData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeTrace(DL_WriterA dw, DL_TraceData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeTrace(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_TraceData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void write3dFace(DL_WriterA dw, DL_TraceData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_write3dFace(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_TraceData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeInsert(DL_WriterA dw, DL_InsertData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeInsert(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_InsertData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeMText(DL_WriterA dw, DL_MTextData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeMText(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_MTextData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeText(DL_WriterA dw, DL_TextData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeText(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_TextData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeAttribute(DL_WriterA dw, DL_AttributeData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeAttribute(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_AttributeData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * Takes dimension data only, with no attributes and no type-specific data, unlike the dimension
   * writers that follow.
   */
  public void writeDimStyleOverrides(DL_WriterA dw, DL_DimensionData data)
  {
    dxflibJNI.DL_Dxf_writeDimStyleOverrides(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data);
  }
  
  /**
   * Dimension writers forward two data objects: the shared DL_DimensionData and a type-specific
   * one. Each is passed as handle plus object, followed by the attributes.
   */
  public void writeDimAligned(DL_WriterA dw, DL_DimensionData data, DL_DimAlignedData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimAligned(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimAlignedData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeDimLinear(DL_WriterA dw, DL_DimensionData data, DL_DimLinearData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimLinear(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimLinearData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeDimRadial(DL_WriterA dw, DL_DimensionData data, DL_DimRadialData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimRadial(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimRadialData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeDimDiametric(DL_WriterA dw, DL_DimensionData data, DL_DimDiametricData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimDiametric(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimDiametricData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeDimAngular(DL_WriterA dw, DL_DimensionData data, DL_DimAngularData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimAngular(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimAngularData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeDimAngular3P(DL_WriterA dw, DL_DimensionData data, DL_DimAngular3PData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimAngular3P(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimAngular3PData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeDimOrdinate(DL_WriterA dw, DL_DimensionData data, DL_DimOrdinateData edata, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeDimOrdinate(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_DimensionData.getCPtr(data), data, DL_DimOrdinateData.getCPtr(edata), edata, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeLeader(DL_WriterA dw, DL_LeaderData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeLeader(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_LeaderData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * Takes no attributes; only the writer and the vertex data are forwarded.
   */
  public void writeLeaderVertex(DL_WriterA dw, DL_LeaderVertexData data)
  {
    dxflibJNI.DL_Dxf_writeLeaderVertex(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_LeaderVertexData.getCPtr(data), data);
  }
  
  /**
   * writeHatch1 and writeHatch2 take identical arguments but call different native entries, so
   * choosing between them is the caller's job.
   */
  public void writeHatch1(DL_WriterA dw, DL_HatchData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeHatch1(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_HatchData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeHatch2(DL_WriterA dw, DL_HatchData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeHatch2(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_HatchData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * The two loop writers also share a signature and differ only in which native entry they call.
   */
  public void writeHatchLoop1(DL_WriterA dw, DL_HatchLoopData data)
  {
    dxflibJNI.DL_Dxf_writeHatchLoop1(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_HatchLoopData.getCPtr(data), data);
  }
  
  public void writeHatchLoop2(DL_WriterA dw, DL_HatchLoopData data)
  {
    dxflibJNI.DL_Dxf_writeHatchLoop2(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_HatchLoopData.getCPtr(data), data);
  }
  
  public void writeHatchEdge(DL_WriterA dw, DL_HatchEdgeData data)
  {
    dxflibJNI.DL_Dxf_writeHatchEdge(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_HatchEdgeData.getCPtr(data), data);
  }
  
  /**
   * Returns an int produced natively, one of two write methods here with a result;
   * writeDictionaryEntry is the other. writeImageDef below takes an int handle of the same Java
   * type.
   */
  public int writeImage(DL_WriterA dw, DL_ImageData data, DL_Attributes attrib)
  {
    return dxflibJNI.DL_Dxf_writeImage(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_ImageData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  /**
   * The int handle is forwarded as given, between the writer and the image data. Java does no
   * range or validity check on it.
   */
  public void writeImageDef(DL_WriterA dw, int handle, DL_ImageData data)
  {
    dxflibJNI.DL_Dxf_writeImageDef(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, handle, DL_ImageData.getCPtr(data), data);
  }
  
  public void writeLayer(DL_WriterA dw, DL_LayerData data, DL_Attributes attrib)
  {
    dxflibJNI.DL_Dxf_writeLayer(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_LayerData.getCPtr(data), data, DL_Attributes.getCPtr(attrib), attrib);
  }
  
  public void writeLinetype(DL_WriterA dw, DL_LinetypeData data)
  {
    dxflibJNI.DL_Dxf_writeLinetype(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_LinetypeData.getCPtr(data), data);
  }
  
  /**
   * Forwards the application id name as a Java String with the writer.
   */
  public void writeAppid(DL_WriterA dw, String name)
  {
    dxflibJNI.DL_Dxf_writeAppid(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, name);
  }
  
  public void writeBlock(DL_WriterA dw, DL_BlockData data)
  {
    dxflibJNI.DL_Dxf_writeBlock(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_BlockData.getCPtr(data), data);
  }
  
  /**
   * Takes only a block name string rather than a data object, unlike writeBlock.
   */
  public void writeEndBlock(DL_WriterA dw, String name)
  {
    dxflibJNI.DL_Dxf_writeEndBlock(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, name);
  }
  
  /**
   * writeVPort, writeView and writeUcs forward only the writer.
   */
  public void writeVPort(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeVPort(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  public void writeStyle(DL_WriterA dw, DL_StyleData style)
  {
    dxflibJNI.DL_Dxf_writeStyle(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, DL_StyleData.getCPtr(style), style);
  }
  
  public void writeView(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeView(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  public void writeUcs(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeUcs(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  /**
   * Forwards five doubles positionally. Swapping two arguments at a call site compiles without
   * error, but the native writer then receives them in the wrong slots.
   */
  public void writeDimStyle(DL_WriterA dw, double dimasz, double dimexe, double dimexo, double dimgap, double dimtxt)
  {
    dxflibJNI.DL_Dxf_writeDimStyle(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, dimasz, dimexe, dimexo, dimgap, dimtxt);
  }
  
  /**
   * Overloads with and without a name, each calling its own native entry.
   */
  public void writeBlockRecord(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeBlockRecord__SWIG_0(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  public void writeBlockRecord(DL_WriterA dw, String name)
  {
    dxflibJNI.DL_Dxf_writeBlockRecord__SWIG_1(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, name);
  }
  
  /**
   * The overload without appDictionaryName calls a separate native entry, so nothing is filled in
   * from Java.
   */
  public void writeObjects(DL_WriterA dw, String appDictionaryName)
  {
    dxflibJNI.DL_Dxf_writeObjects__SWIG_0(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, appDictionaryName);
  }
  
  public void writeObjects(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeObjects__SWIG_1(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  public void writeAppDictionary(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeAppDictionary(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  /**
   * Returns the int produced natively for the entry written under name.
   */
  public int writeDictionaryEntry(DL_WriterA dw, String name)
  {
    return dxflibJNI.DL_Dxf_writeDictionaryEntry(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, name);
  }
  
  /**
   * Four overloads take int, double, boolean and String values, and each calls its own native
   * entry. Java picks one from the static type of value. For example, writeXRecord(dw, h, 1) takes
   * the int path, while writeXRecord(dw, h, 1.0) takes the double path.
   */
  public void writeXRecord(DL_WriterA dw, int handle, int value)
  {
    dxflibJNI.DL_Dxf_writeXRecord__SWIG_0(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, handle, value);
  }
  
  public void writeXRecord(DL_WriterA dw, int handle, double value)
  {
    dxflibJNI.DL_Dxf_writeXRecord__SWIG_1(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, handle, value);
  }
  
  public void writeXRecord(DL_WriterA dw, int handle, boolean value)
  {
    dxflibJNI.DL_Dxf_writeXRecord__SWIG_2(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, handle, value);
  }
  
  public void writeXRecord(DL_WriterA dw, int handle, String value)
  {
    dxflibJNI.DL_Dxf_writeXRecord__SWIG_3(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, handle, value);
  }
  
  /**
   * Forwards only the writer.
   */
  public void writeObjectsEnd(DL_WriterA dw)
  {
    dxflibJNI.DL_Dxf_writeObjectsEnd(swigCPtr, this, DL_WriterA.getCPtr(dw), dw);
  }
  
  /**
   * Forwards the comment text as a Java String with the writer.
   */
  public void writeComment(DL_WriterA dw, String comment)
  {
    dxflibJNI.DL_Dxf_writeComment(swigCPtr, this, DL_WriterA.getCPtr(dw), dw, comment);
  }
  
  /**
   * Static. The version enum goes down as its int code through swigValue, and the boolean result
   * comes back unchanged.
   */
  public static boolean checkVariable(String var, DL_Codes.version ver)
  {
    return dxflibJNI.DL_Dxf_checkVariable(var, ver.swigValue());
  }
  
  /**
   * The native int is mapped back to the enum with swigToEnum, the reverse of the swigValue step
   * used in out and checkVariable.
   */
  public DL_Codes.version getVersion()
  {
    return DL_Codes.version.swigToEnum(dxflibJNI.DL_Dxf_getVersion(swigCPtr, this));
  }
  
  /**
   * Forwards the string and returns the native int. The Java side does no parsing of its own.
   */
  public int getLibVersion(String v)
  {
    return dxflibJNI.DL_Dxf_getLibVersion(swigCPtr, this, v);
  }
  
  /**
   * Static, with no arguments and no instance handle.
   */
  public static void test()
  {
    dxflibJNI.DL_Dxf_test();
  }
  
  /**
   * Looks up a group code in native state. The answer depends on what the native object currently
   * holds; there is no cache on the Java side.
   */
  public boolean hasValue(int code)
  {
    return dxflibJNI.DL_Dxf_hasValue(swigCPtr, this, code);
  }
  
  /**
   * defaultValue is sent to native code along with code, and Java never substitutes it itself.
   * Whatever the native call returns is passed straight through.
   */
  public int getIntValue(int code, int defaultValue)
  {
    return dxflibJNI.DL_Dxf_getIntValue(swigCPtr, this, code, defaultValue);
  }
  
  /**
   * Parses natively. The rules for malformed text and the value returned on failure are decided
   * there, not by Integer.parseInt.
   */
  public int toInt(String v)
  {
    return dxflibJNI.DL_Dxf_toInt(swigCPtr, this, v);
  }
  
  /**
   * Conversion to boolean is likewise done entirely by the native call.
   */
  public boolean toBool(String v)
  {
    return dxflibJNI.DL_Dxf_toBool(swigCPtr, this, v);
  }
  
  /**
   * Both the code and the default string go to native code, which chooses the returned String.
   */
  public String getStringValue(int code, String defaultValue)
  {
    return dxflibJNI.DL_Dxf_getStringValue(swigCPtr, this, code, defaultValue);
  }
  
  /**
   * Like getIntValue but with a double default; the native result is returned as is.
   */
  public double getRealValue(int code, double defaultValue)
  {
    return dxflibJNI.DL_Dxf_getRealValue(swigCPtr, this, code, defaultValue);
  }
  
  /**
   * Parses natively, in the same way as toInt.
   */
  public double toReal(String v)
  {
    return dxflibJNI.DL_Dxf_toReal(swigCPtr, this, v);
  }
}
