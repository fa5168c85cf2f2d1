/*
 * Declares the native entry points that let Java code read constants from, build data objects for,
 * and drive the reading and writing of a native drawing-file library made of DL_Dxf, DL_Writer,
 * DL_WriterA and the DL_*Data types. Each native object is known here only by a long handle. A
 * constructor such as new_DL_LineData returns that handle, a delete_ method takes it back, and
 * every method that acts on an object receives the handle first and the matching Java wrapper
 * right after it. The class has no fields and checks nothing, so callers alone decide call order
 * and keep track of which handles are still live. These methods can only run once a native library
 * that defines them has been loaded into the JVM; before that, any call throws
 * UnsatisfiedLinkError.
 */
package com.bririvan.dxflibwrapper;

/**
 * All members are static and final, and there is no state, so nothing is ever read from an
 * instance of this class; the wrapper types named in the signatures only hand their handles and
 * themselves to these methods. Because each Java wrapper arrives as a native-method argument, it
 * is held as a JNI local reference and stays reachable until that native call returns.
 */
public class dxflibJNI {
  /**
   * Each reader from here down to the version readers takes no argument and returns the value the
   * native side reports at the moment of the call. No result is cached in Java, so code that uses
   * a constant in a tight loop should read it once and keep it. Every such reader ends in _get,
   * which keeps them apart from the field accessors further down, whose names also end in _get but
   * which take a handle.
   */
  public final static native int DL_EXTD_STR_get();
  public final static native int DL_EXTD_APP_NAME_get();
  public final static native int DL_EXTD_CTL_STR_get();
  public final static native int DL_EXTD_LYR_STR_get();
  public final static native int DL_EXTD_CHUNK_get();
  public final static native int DL_EXTD_INT32_get();
  public final static native int DL_EXTD_INT16_get();
  public final static native int DL_EXTD_HANDLE_get();
  public final static native int DL_EXTD_POINT_get();
  public final static native int DL_EXTD_POS_get();
  public final static native int DL_EXTD_DIST_get();
  public final static native int DL_EXTD_DIR_get();
  public final static native int DL_EXTD_SCALE_get();
  public final static native int DL_EXTD_FLOAT_get();
  public final static native int DL_EXTD_SENTINEL_get();
  public final static native int DL_EXTD_DISP_get();
  /**
   * Entity-kind readers, one per kind. Each returns an int from the native side, so Java code that
   * sorts entities by kind can compare against these results instead of repeating the numbers by
   * hand. If the native library changes a value, code that compares against these results follows
   * the change and code that uses copied literals does not.
   */
  public final static native int DL_ENTITY_3DFACE_get();
  public final static native int DL_ENTITY_ARC_get();
  public final static native int DL_ENTITY_ATTRIB_get();
  public final static native int DL_ENTITY_CIRCLE_get();
  public final static native int DL_ENTITY_CONTROLPOINT_get();
  public final static native int DL_ENTITY_ELLIPSE_get();
  public final static native int DL_ENTITY_HATCH_get();
  public final static native int DL_ENTITY_IMAGE_get();
  public final static native int DL_ENTITY_IMAGEDEF_get();
  public final static native int DL_ENTITY_INSERT_get();
  public final static native int DL_ENTITY_KNOT_get();
  public final static native int DL_ENTITY_LEADER_get();
  public final static native int DL_ENTITY_LINE_get();
  public final static native int DL_ENTITY_LWPOLYLINE_get();
  public final static native int DL_ENTITY_MTEXT_get();
  public final static native int DL_ENTITY_POINT_get();
  public final static native int DL_ENTITY_POLYLINE_get();
  public final static native int DL_ENTITY_SEQEND_get();
  public final static native int DL_ENTITY_SOLID_get();
  public final static native int DL_ENTITY_SPLINE_get();
  public final static native int DL_ENTITY_TEXT_get();
  public final static native int DL_ENTITY_TRACE_get();
  public final static native int DL_ENTITY_VERTEX_get();
  public final static native int DL_ENTITY_XLINE_get();
  public final static native int DL_ENTITY_RAY_get();
  public final static native int DL_ENTITY_DIMENSION_get();
  /**
   * Further kind readers for block ends, unknown items, blocks, layers, linetypes, styles,
   * dictionaries, settings, records and subclasses. They are read in the same way as the entity
   * kinds above, and their int results can be compared in the same way.
   */
  public final static native int DL_ENDBLK_get();
  public final static native int DL_UNKNOWN_get();
  public final static native int DL_BLOCK_get();
  public final static native int DL_LAYER_get();
  public final static native int DL_LINETYPE_get();
  public final static native int DL_STYLE_get();
  public final static native int DL_DICTIONARY_get();
  public final static native int DL_SETTING_get();
  public final static native int DL_XRECORD_get();
  public final static native int DL_SUBCLASS_get();
  /**
   * Flag readers named for thickness, frozen and locked state, open and closed polylines, meshes,
   * 3D polylines and reference state. Their int results can be tested against the int flags fields
   * that DL_LayerData_flags_get, DL_PolylineData_flags_get and DL_BlockData_flags_get return
   * further down; this class does not combine or test any of them itself.
   */
  public final static native int DL_THICKNESS_get();
  public final static native int DL_FROZEN_get();
  public final static native int DL_FROZEN_BY_DEF_get();
  public final static native int DL_LOCKED_get();
  public final static native int DL_OPEN_PLINE_get();
  public final static native int DL_CLOSED_PLINE_get();
  public final static native int DL_PGON_MESH_get();
  public final static native int DL_PFACE_MESH_get();
  public final static native int DL_POLYLINE3D_get();
  public final static native int DL_XREF_DEPENDENT_get();
  public final static native int DL_XREF_RESOLVED_get();
  public final static native int DL_OBJECT_USED_get();
  public final static native int DL_REFERENCED_get();
  /**
   * The first of many readers whose names end in _CODE_get. Each returns an int, and this is the
   * same type as the code parameter that dxfInt, dxfReal, dxfString, dxfHex and dxfBool on the
   * writer classes take before their value. A result read here can therefore be passed straight to
   * those writers with no conversion.
   */
  public final static native int DL_TXT_STYLE_CODE_get();
  public final static native int DL_TXTHI_CODE_get();
  public final static native int DL_TEXTVAL_CODE_get();
  public final static native int DL_NAME_CODE_get();
  public final static native int DL_NAME2_CODE_get();
  public final static native int DL_ENT_HAND_CODE_get();
  public final static native int DL_ATTFLAGS_CODE_get();
  public final static native int DL_ATTS_FOLLOW_CODE_get();
  public final static native int DL_ATT_FLAGS_CODE_get();
  public final static native int DL_ATT_TAG_CODE_get();
  public final static native int DL_FLD_LEN_CODE_get();
  public final static native int DL_SOT_CODE_get();
  public final static native int DL_BULGE_CODE_get();
  public final static native int DL_COMMENT_CODE_get();
  public final static native int DL_ANGLE_CODE_get();
  public final static native int DL_RADIUS_CODE_get();
  public final static native int DL_SES_CODE_get();
  public final static native int DL_ENTITY_TYPE_CODE_get();
  /**
   * Line start and end codes, colour, point coordinates, rotation, the three scale codes,
   * insertion and center codes, and the three extrusion codes. All are plain int readers with no
   * handle argument, so they can be called before any DL_Dxf or writer object exists.
   */
  public final static native int DL_LINE_START_CODE_get();
  public final static native int DL_LINE_END_CODE_get();
  public final static native int DL_COLOUR_CODE_get();
  public final static native int DL_POINT_COORD_CODE_get();
  public final static native int DL_ROTATION_CODE_get();
  public final static native int DL_SCALE_X_CODE_get();
  public final static native int DL_SCALE_Y_CODE_get();
  public final static native int DL_SCALE_Z_CODE_get();
  public final static native int DL_INSERT_COORD_CODE_get();
  public final static native int DL_INS_POINT_CODE_get();
  public final static native int DL_CENTER_CODE_get();
  public final static native int DL_X_EXTRU_CODE_get();
  public final static native int DL_Y_EXTRU_CODE_get();
  public final static native int DL_Z_EXTRU_CODE_get();
  /**
   * Vertex, polyline-flag, layer-name, layer-flag and linetype codes, then DL_E_NAME_get and the
   * two transform codes. DL_E_NAME_get has no _CODE suffix but is read the same way and also
   * returns an int.
   */
  public final static native int DL_VERTEX_COORD_CODE_get();
  public final static native int DL_VERTS_FOLLOW_CODE_get();
  public final static native int DL_PLINE_FLAGS_CODE_get();
  public final static native int DL_LAYER_NAME_CODE_get();
  public final static native int DL_LAYER_FLAGS_CODE_get();
  public final static native int DL_LTYPE_CODE_get();
  public final static native int DL_E_NAME_get();
  public final static native int DL_PCS_TRANS_CODE_get();
  public final static native int DL_WCS_TRANS_CODE_get();
  /**
   * Start readers for several ranges. Each has a partner further down with the same stem and END
   * in place of START; for example, DL_STRGRP_START_get pairs with DL_STRGRP_END_get. The one pair
   * whose stem differs slightly is DL_L_START_CODE_get with DL_L_END_CODE_get. This class never
   * compares a value against such a pair, so any range test a caller needs must read both ends and
   * compare them in Java.
   */
  public final static native int DL_SHOGRP_START_get();
  public final static native int DL_STRGRP_START_get();
  public final static native int DL_L_START_CODE_get();
  public final static native int DL_ESTRGRP_START_get();
  public final static native int DL_RLGRP_START_get();
  public final static native int DL_ERLGRP_START_get();
  public final static native int DL_CRDGRP_START_get();
  public final static native int DL_CRD2GRP_START_get();
  /**
   * End readers that match the start readers above in the same order. A range test built from a
   * pair must decide for itself whether the end value is inclusive, because nothing here says so.
   */
  public final static native int DL_SHOGRP_END_get();
  public final static native int DL_STRGRP_END_get();
  public final static native int DL_L_END_CODE_get();
  public final static native int DL_ESTRGRP_END_get();
  public final static native int DL_RLGRP_END_get();
  public final static native int DL_ERLGRP_END_get();
  public final static native int DL_CRDGRP_END_get();
  public final static native int DL_CRD2GRP_END_get();
  /**
   * Block base, conditional operator, file separator, section name, block name, block flags and
   * block entity codes. All are int readers like the ones above.
   */
  public final static native int DL_BLOCK_BASE_CODE_get();
  public final static native int DL_COND_OP_CODE_get();
  public final static native int DL_FILE_SEP_CODE_get();
  public final static native int DL_SECTION_NAME_CODE_get();
  public final static native int DL_BLOCK_NAME_CODE_get();
  public final static native int DL_BLOCK_FLAGS_CODE_get();
  public final static native int DL_BLOCK_EN_CODE_get();
  /**
   * Attribute verify, preset, constant and invisible readers, plus the attribute value code
   * between them. They can be compared with the int flag arguments that the DL_AttributeData
   * constructors take further down.
   */
  public final static native int DL_ATT_VERIFY_FLAG_get();
  public final static native int DL_ATT_PRESET_FLAG_get();
  public final static native int DL_ATT_VAL_CODE_get();
  public final static native int DL_ATT_CONST_FLAG_get();
  public final static native int DL_ATT_INVIS_FLAG_get();
  /**
   * Two limit readers whose names mention a maximum group code and a maximum line. Like every
   * reader here, each fetches its value on every call and does not enforce that value anywhere in
   * this class.
   */
  public final static native int DL_DXF_MAXGROUPCODE_get();
  public final static native int DL_DXF_MAXLINE_get();
  /**
   * DCS transform code and the first X, Y and Z coordinate codes. The three FIRST coordinate
   * readers are separate calls, so code that needs all three makes three native calls.
   */
  public final static native int DL_DCS_TRANS_CODE_get();
  public final static native int DL_FIRST_XCOORD_CODE_get();
  public final static native int DL_FIRST_YCOORD_CODE_get();
  public final static native int DL_FIRST_ZCOORD_CODE_get();
  /**
   * Bounds for integer and real codes. Callers that classify a code by range have to read these
   * bounds and compare in Java, because no method here classifies codes.
   */
  public final static native int DL_FIRST_INT_CODE_get();
  public final static native int DL_LAST_INT_CODE_get();
  public final static native int DL_LAST_REAL_CODE_get();
  public final static native int DL_Y8_COORD_CODE_get();
  public final static native int DL_Z8_COORD_CODE_get();
  public final static native int DL_Z0_COORD_CODE_get();
  public final static native int DL_XSCALE_CODE_get();
  public final static native int DL_YSCALE_CODE_get();
  /**
   * The only constant reader in this group that returns a String instead of an int. The four
   * readers after it return int values named MAJOR, MINOR, BUILD and REV, which callers can
   * compare with plain int comparison instead of parsing the string.
   */
  public final static native String DL_VERSION_get();
  public final static native int DL_VERSION_MAJOR_get();
  public final static native int DL_VERSION_MINOR_get();
  public final static native int DL_VERSION_BUILD_get();
  public final static native int DL_VERSION_REV_get();
  /**
   * Returns a double read from the native side instead of java.lang.Math.PI. Its value is
   * therefore whatever the native library holds, and results worked out with it in Java agree with
   * the native side's own arithmetic.
   */
  public final static native double M_PI_get();
  /**
   * A static native check that needs no DL_Dxf handle. It takes a String and an int and answers
   * with a boolean, so a caller can use it before creating any DL_Dxf object.
   */
  public final static native boolean DL_Dxf_checkVariable(String jarg1, int jarg2);
  /**
   * Takes nothing and returns nothing. Any effect it has happens only on the native side, and Java
   * code can observe none of it through this declaration.
   */
  public final static native void DL_Dxf_test();
  /**
   * Creates a native DL_Dxf and returns its handle as a long. This is the value to pass as the
   * first argument of every DL_Dxf_ method that takes a handle together with a DL_Dxf object.
   */
  public final static native long new_DL_Dxf();
  /**
   * Takes a DL_Dxf handle back. This class keeps no record of which handles were already passed
   * here, so the Java side has to ensure each handle comes here at most once and is not used
   * afterwards.
   */
  public final static native void delete_DL_Dxf(long jarg1);
  /**
   * Two overloads of out on a DL_Dxf. The one with suffix 0 takes an extra int after the String,
   * and the one with suffix 1 takes only the String. Both return a raw long that is not wrapped in
   * a Java object here, so whoever calls them owns that value and decides how to wrap and later
   * release it.
   */
  public final static native long DL_Dxf_out__SWIG_0(long jarg1, DL_Dxf jarg1_, String jarg2, int jarg3);
  public final static native long DL_Dxf_out__SWIG_1(long jarg1, DL_Dxf jarg1_, String jarg2);
  /**
   * Two overloads of in. The one with suffix 0 takes a String and a long, and the one with suffix
   * 1 takes two longs. Both return a boolean, which is the only outcome these declarations expose
   * to Java.
   */
  public final static native boolean DL_Dxf_in__SWIG_0(long jarg1, DL_Dxf jarg1_, String jarg2, long jarg3);
  public final static native boolean DL_Dxf_in__SWIG_1(long jarg1, DL_Dxf jarg1_, long jarg2, long jarg3);
  /**
   * Version queries on a DL_Dxf handle. getLibVersion takes a String and returns an int, while
   * getVersion takes no extra argument. Both need a live DL_Dxf handle, unlike the static version
   * readers above.
   */
  public final static native int DL_Dxf_getLibVersion(long jarg1, DL_Dxf jarg1_, String jarg2);
  public final static native int DL_Dxf_getVersion(long jarg1, DL_Dxf jarg1_);
  /**
   * The header, viewport, UCS and view writers share one shape: a DL_Dxf handle and object, then a
   * DL_WriterA handle and object. They take DL_WriterA rather than DL_Writer, so a writer object
   * must be of that type to be passed here.
   */
  public final static native void DL_Dxf_writeHeader(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  public final static native void DL_Dxf_writeVPort(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  public final static native void DL_Dxf_writeUcs(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  public final static native void DL_Dxf_writeView(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  /**
   * writeAppid adds a String after the writer pair. writeStyle adds a DL_StyleData pair in the
   * same handle-then-object order used for every other argument here.
   */
  public final static native void DL_Dxf_writeAppid(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, String jarg3);
  public final static native void DL_Dxf_writeStyle(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_StyleData jarg3_);
  /**
   * writeLayer takes both a DL_LayerData pair and a DL_Attributes pair, so the Java wrappers of
   * both objects stay reachable until the native call returns.
   */
  public final static native void DL_Dxf_writeLayer(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_LayerData jarg3_, long jarg4, DL_Attributes jarg4_);
  /**
   * writeLinetype takes a DL_LinetypeData pair but no DL_Attributes, unlike writeLayer just above.
   */
  public final static native void DL_Dxf_writeLinetype(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_LinetypeData jarg3_);
  /**
   * Two overloads of writeBlockRecord: the one with suffix 0 takes only the writer, and the one
   * with suffix 1 also takes a String.
   */
  public final static native void DL_Dxf_writeBlockRecord__SWIG_0(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  public final static native void DL_Dxf_writeBlockRecord__SWIG_1(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, String jarg3);
  /**
   * writeBlock takes a DL_BlockData pair, while writeEndBlock takes only a String after the
   * writer. Code that opens and closes a block therefore passes the name to the closing call as a
   * String, not as the block data object.
   */
  public final static native void DL_Dxf_writeBlock(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_BlockData jarg3_);
  public final static native void DL_Dxf_writeEndBlock(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, String jarg3);
  /**
   * writeAppDictionary and the two writeObjects overloads, of which suffix 0 takes a String and
   * suffix 1 does not, followed by writeObjectsEnd. None of them takes a data object.
   */
  public final static native void DL_Dxf_writeAppDictionary(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  public final static native void DL_Dxf_writeObjects__SWIG_0(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, String jarg3);
  public final static native void DL_Dxf_writeObjects__SWIG_1(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  public final static native void DL_Dxf_writeObjectsEnd(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  /**
   * Entity writers from here on take four handle-and-object pairs in a fixed order: DL_Dxf,
   * DL_WriterA, the entity's data type and DL_Attributes. Getting the order wrong is caught at
   * compile time only for the object half of each pair, because every handle is a plain long.
   */
  public final static native void DL_Dxf_writePoint(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_PointData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeLine(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_LineData jarg3_, long jarg4, DL_Attributes jarg4_);
  /**
   * write3dFace, writeSolid and writeTrace all take a DL_TraceData. The same data type is
   * therefore filled for three different entity kinds, and which kind is written depends only on
   * which method is called.
   */
  public final static native void DL_Dxf_write3dFace(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_TraceData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeSolid(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_TraceData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeTrace(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_TraceData jarg3_, long jarg4, DL_Attributes jarg4_);
  /**
   * Circle, arc, ellipse, insert, multi-line text, text and attribute writers, each with its own
   * data type in the third pair. writeAttribute takes DL_AttributeData, which can be built from a
   * DL_TextData further down.
   */
  public final static native void DL_Dxf_writeCircle(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_CircleData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeArc(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_ArcData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeEllipse(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_EllipseData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeInsert(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_InsertData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeMText(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_MTextData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeText(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_TextData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeAttribute(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_AttributeData jarg3_, long jarg4, DL_Attributes jarg4_);
  /**
   * writeDimStyleOverrides takes a DL_DimensionData pair but no DL_Attributes, unlike the
   * dimension writers that follow.
   */
  public final static native void DL_Dxf_writeDimStyleOverrides(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_);
  /**
   * Dimension writers take five pairs: DL_Dxf, DL_WriterA, the shared DL_DimensionData, a data
   * object specific to the kind (aligned, linear, radial, diametric, angular, three-point angular
   * or ordinate) and DL_Attributes. Every dimension kind reuses one DL_DimensionData type, and
   * only the fourth pair changes.
   */
  public final static native void DL_Dxf_writeDimAligned(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimAlignedData jarg4_, long jarg5, DL_Attributes jarg5_);
  public final static native void DL_Dxf_writeDimLinear(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimLinearData jarg4_, long jarg5, DL_Attributes jarg5_);
  public final static native void DL_Dxf_writeDimRadial(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimRadialData jarg4_, long jarg5, DL_Attributes jarg5_);
  public final static native void DL_Dxf_writeDimDiametric(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimDiametricData jarg4_, long jarg5, DL_Attributes jarg5_);
  public final static native void DL_Dxf_writeDimAngular(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimAngularData jarg4_, long jarg5, DL_Attributes jarg5_);
  public final static native void DL_Dxf_writeDimAngular3P(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimAngular3PData jarg4_, long jarg5, DL_Attributes jarg5_);
  public final static native void DL_Dxf_writeDimOrdinate(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_DimensionData jarg3_, long jarg4, DL_DimOrdinateData jarg4_, long jarg5, DL_Attributes jarg5_);
  /**
   * writeLeader takes DL_LeaderData and DL_Attributes, while writeLeaderVertex takes only a
   * DL_LeaderVertexData after the writer, with no attributes of its own.
   */
  public final static native void DL_Dxf_writeLeader(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_LeaderData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeLeaderVertex(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_LeaderVertexData jarg3_);
  /**
   * writeHatch1 and writeHatch2 have identical parameter lists, and so do writeHatchLoop1 and
   * writeHatchLoop2. Only the method name tells each pair apart, so swapping them compiles without
   * error. writeHatchEdge takes a DL_HatchEdgeData.
   */
  public final static native void DL_Dxf_writeHatch1(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_HatchData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeHatch2(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_HatchData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeHatchLoop1(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_HatchLoopData jarg3_);
  public final static native void DL_Dxf_writeHatchLoop2(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_HatchLoopData jarg3_);
  public final static native void DL_Dxf_writeHatchEdge(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_HatchEdgeData jarg3_);
  /**
   * writeImage is one of the few writers with a result, an int. writeImageDef takes an int before
   * its DL_ImageData pair, and its data type is DL_ImageData rather than DL_ImageDefData.
   */
  public final static native int DL_Dxf_writeImage(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_ImageData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeImageDef(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, int jarg3, long jarg4, DL_ImageData jarg4_);
  /**
   * Returns an int for a dictionary entry named by the String argument. Like writeImage, it
   * reports back to Java instead of returning void.
   */
  public final static native int DL_Dxf_writeDictionaryEntry(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, String jarg3);
  /**
   * Four overloads of writeXRecord. Each takes an int and then a value whose Java type picks the
   * overload: int for suffix 0, double for suffix 1, boolean for suffix 2 and String for suffix 3.
   * For example, passing 1.0 rather than 1 routes the call to suffix 1.
   */
  public final static native void DL_Dxf_writeXRecord__SWIG_0(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, int jarg3, int jarg4);
  public final static native void DL_Dxf_writeXRecord__SWIG_1(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, int jarg3, double jarg4);
  public final static native void DL_Dxf_writeXRecord__SWIG_2(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, int jarg3, boolean jarg4);
  public final static native void DL_Dxf_writeXRecord__SWIG_3(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, int jarg3, String jarg4);
  /**
   * writeDimStyle takes five bare doubles and no data object, so the meaning of each value is
   * fixed only by its position in the argument list.
   */
  public final static native void DL_Dxf_writeDimStyle(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7);
  /**
   * writePolyline takes DL_PolylineData and DL_Attributes. writeVertex and writePolylineEnd take
   * no attributes, and writePolylineEnd takes no data at all after the writer pair.
   */
  public final static native void DL_Dxf_writePolyline(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_PolylineData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeVertex(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_VertexData jarg3_);
  public final static native void DL_Dxf_writePolylineEnd(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_);
  /**
   * writeSpline takes DL_SplineData and DL_Attributes. The control-point, knot and fit-point
   * writers take only their own data pair after the writer.
   */
  public final static native void DL_Dxf_writeSpline(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_SplineData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeControlPoint(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_ControlPointData jarg3_);
  public final static native void DL_Dxf_writeKnot(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_KnotData jarg3_);
  public final static native void DL_Dxf_writeFitPoint(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_FitPointData jarg3_);
  /**
   * writeRay and writeXLine take data types with the same six-double shape, DL_RayData and
   * DL_XLineData, plus attributes.
   */
  public final static native void DL_Dxf_writeRay(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_RayData jarg3_, long jarg4, DL_Attributes jarg4_);
  public final static native void DL_Dxf_writeXLine(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, long jarg3, DL_XLineData jarg3_, long jarg4, DL_Attributes jarg4_);
  /**
   * writeComment takes a String after the writer pair. It is the last of the DL_Dxf writers that
   * take a DL_WriterA.
   */
  public final static native void DL_Dxf_writeComment(long jarg1, DL_Dxf jarg1_, long jarg2, DL_WriterA jarg2_, String jarg3);
  /**
   * A further int code reader, declared apart from the other transform codes but read in the same
   * way, with no argument and a fresh native call each time.
   */
  public final static native int DL_UCS_TRANS_CODE_get();
  /**
   * Returns a raw long rather than a wrapped object or an array. Nothing in this class reads
   * through that value, so Java code cannot get at whatever it refers to with these declarations
   * alone.
   */
  public final static native long dxfColors_get();
  /**
   * Colour readers, each a no-argument int call. bylayer and byblock come first and the named
   * colours follow; all of them fit the int parameter of DL_Writer_color__SWIG_0 and
   * DL_Attributes_setColor further down.
   */
  public final static native int DL_Codes_bylayer_get();
  public final static native int DL_Codes_byblock_get();
  public final static native int DL_Codes_black_get();
  public final static native int DL_Codes_red_get();
  public final static native int DL_Codes_yellow_get();
  public final static native int DL_Codes_green_get();
  public final static native int DL_Codes_cyan_get();
  public final static native int DL_Codes_blue_get();
  public final static native int DL_Codes_magenta_get();
  public final static native int DL_Codes_white_get();
  public final static native int DL_Codes_brown_get();
  /**
   * Colour readers for the names prefixed l_, plus gray and l_gray. They are read the same way as
   * the other colour readers.
   */
  public final static native int DL_Codes_l_red_get();
  public final static native int DL_Codes_l_green_get();
  public final static native int DL_Codes_l_cyan_get();
  public final static native int DL_Codes_l_blue_get();
  public final static native int DL_Codes_l_magenta_get();
  public final static native int DL_Codes_gray_get();
  public final static native int DL_Codes_l_gray_get();
  /**
   * Creates and releases a native DL_Codes. None of the colour readers above takes a handle, so no
   * DL_Codes instance is needed to read them.
   */
  public final static native long new_DL_Codes();
  public final static native void delete_DL_Codes(long jarg1);
  /**
   * Four overloads of getStrippedLine, all static on the native side because none of them takes a
   * DL_Dxf object. Suffixes 0 and 2 have the same Java parameters (three longs and a boolean), and
   * so do suffixes 1 and 3 (three longs), so only the suffix selects which native overload runs.
   * Because no Java object is passed, nothing here keeps a wrapper reachable while the call runs.
   */
  public final static native boolean DL_Dxf_getStrippedLine__SWIG_0(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native boolean DL_Dxf_getStrippedLine__SWIG_1(long jarg1, long jarg2, long jarg3);
  /**
   * Two overloads of stripWhiteSpace, with and without the boolean. Each takes a single long and
   * no object, so the same reachability remark as for getStrippedLine applies.
   */
  public final static native boolean DL_Dxf_stripWhiteSpace__SWIG_0(long jarg1, boolean jarg2);
  public final static native boolean DL_Dxf_stripWhiteSpace__SWIG_1(long jarg1);
  public final static native boolean DL_Dxf_getStrippedLine__SWIG_2(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native boolean DL_Dxf_getStrippedLine__SWIG_3(long jarg1, long jarg2, long jarg3);
  /**
   * String conversions on a DL_Dxf handle, returning int, double or boolean. They need a live
   * DL_Dxf handle even though only a String goes in.
   */
  public final static native int DL_Dxf_toInt(long jarg1, DL_Dxf jarg1_, String jarg2);
  public final static native double DL_Dxf_toReal(long jarg1, DL_Dxf jarg1_, String jarg2);
  public final static native boolean DL_Dxf_toBool(long jarg1, DL_Dxf jarg1_, String jarg2);
  /**
   * hasValue takes an int code and returns a boolean. Each get*Value method takes an int code and
   * then a second value of the same type as its result, for example (code, int) for getIntValue
   * and (code, String) for getStringValue.
   */
  public final static native boolean DL_Dxf_hasValue(long jarg1, DL_Dxf jarg1_, int jarg2);
  public final static native int DL_Dxf_getIntValue(long jarg1, DL_Dxf jarg1_, int jarg2, int jarg3);
  public final static native double DL_Dxf_getRealValue(long jarg1, DL_Dxf jarg1_, int jarg2, double jarg3);
  public final static native String DL_Dxf_getStringValue(long jarg1, DL_Dxf jarg1_, int jarg2, String jarg3);
  /**
   * Returns a raw long from a DL_Dxf. As with the other unwrapped long results, the caller decides
   * what it refers to and how long it may be used.
   */
  public final static native long DL_Dxf_getDimData(long jarg1, DL_Dxf jarg1_);
  /**
   * Takes a long and then an int and a String, and returns a boolean. It is the only DL_Dxf method
   * here that takes both an int and a String after the handle pair.
   */
  public final static native boolean DL_Dxf_processDXFGroup(long jarg1, DL_Dxf jarg1_, long jarg2, int jarg3, String jarg4);
  /**
   * The two readDxfGroups overloads have identical Java parameters (long, DL_Dxf, long, long). The
   * compiler therefore cannot check which one fits a given long, and the suffix alone chooses the
   * native overload.
   */
  public final static native boolean DL_Dxf_readDxfGroups__SWIG_0(long jarg1, DL_Dxf jarg1_, long jarg2, long jarg3);
  public final static native boolean DL_Dxf_readDxfGroups__SWIG_1(long jarg1, DL_Dxf jarg1_, long jarg2, long jarg3);
  /**
   * The add methods take a DL_Dxf pair and then one bare long. Unlike the writers, that third
   * argument arrives with no Java object beside it, so nothing in the call keeps its wrapper
   * reachable. Callers must hold that wrapper themselves until the call returns.
   */
  public final static native void DL_Dxf_addSetting(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addLayer(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addLinetype(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addBlock(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_endBlock(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addTextStyle(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addPoint(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addLine(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addXLine(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addRay(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addPolyline(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addVertex(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addSpline(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addArc(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addCircle(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addEllipse(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addInsert(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addTrace(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_add3dFace(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addSolid(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addMText(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addText(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addAttribute(long jarg1, DL_Dxf jarg1_, long jarg2);
  /**
   * Dimension, leader and hatch adds keep the same three-argument shape as the other adds. Only
   * the method name tells which kind is being added.
   */
  public final static native void DL_Dxf_addDimLinear(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDimAligned(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDimRadial(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDimDiametric(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDimAngular(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDimAngular3P(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDimOrdinate(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addLeader(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addHatch(long jarg1, DL_Dxf jarg1_, long jarg2);
  /**
   * addHatchLoop and addHatchEdge take only the DL_Dxf pair, with no third long. Any data they use
   * must already be held by the native DL_Dxf.
   */
  public final static native void DL_Dxf_addHatchLoop(long jarg1, DL_Dxf jarg1_);
  public final static native void DL_Dxf_addHatchEdge(long jarg1, DL_Dxf jarg1_);
  public final static native void DL_Dxf_addImage(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addImageDef(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDictionary(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_addDictionaryEntry(long jarg1, DL_Dxf jarg1_, long jarg2);
  /**
   * endEntity and endSequence have the same shape as the add methods, a DL_Dxf pair plus one bare
   * long.
   */
  public final static native void DL_Dxf_endEntity(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native void DL_Dxf_endSequence(long jarg1, DL_Dxf jarg1_, long jarg2);
  /**
   * The handle methods take a DL_Dxf pair and one long, and return a boolean. This return is what
   * sets them apart from the void add methods above.
   */
  public final static native boolean DL_Dxf_handleLWPolylineData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleSplineData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleLeaderData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleLinetypeData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleMTextData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleHatchData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleXData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleDictionaryData(long jarg1, DL_Dxf jarg1_, long jarg2);
  public final static native boolean DL_Dxf_handleXRecordData(long jarg1, DL_Dxf jarg1_, long jarg2);
  /**
   * addComment takes a bare long and a String. It is the only add method that takes a second
   * argument after the long.
   */
  public final static native void DL_Dxf_addComment(long jarg1, DL_Dxf jarg1_, long jarg2, String jarg3);
  /**
   * Releases a native DL_WriterA. It is declared separately from delete_DL_Writer, so releasing
   * one type goes through its own method.
   */
  public final static native void delete_DL_WriterA(long jarg1);
  /**
   * Two constructors for DL_WriterA: suffix 0 takes a String and an int, and suffix 1 takes only
   * the String. Both return the long handle that the DL_WriterA methods and the DL_Dxf writers
   * expect.
   */
  public final static native long new_DL_WriterA__SWIG_0(String jarg1, int jarg2);
  public final static native long new_DL_WriterA__SWIG_1(String jarg1);
  /**
   * Value writers on DL_WriterA. Each takes an int code first and then the value, in hex-int, int,
   * double or String form, and returns nothing.
   */
  public final static native void DL_WriterA_dxfHex(long jarg1, DL_WriterA jarg1_, int jarg2, int jarg3);
  public final static native void DL_WriterA_dxfInt(long jarg1, DL_WriterA jarg1_, int jarg2, int jarg3);
  public final static native void DL_WriterA_dxfReal(long jarg1, DL_WriterA jarg1_, int jarg2, double jarg3);
  public final static native void DL_WriterA_dxfString__SWIG_0(long jarg1, DL_WriterA jarg1_, int jarg2, String jarg3);
  public final static native void DL_WriterA_strReplace(String jarg1, char jarg2, char jarg3);
  /**
   * openFailed reports a boolean for a writer handle, and close ends its use. A caller can test
   * openFailed right after construction, because the constructors themselves return only a handle.
   */
  public final static native boolean DL_WriterA_openFailed(long jarg1, DL_WriterA jarg1_);
  public final static native void DL_WriterA_close(long jarg1, DL_WriterA jarg1_);
  /**
   * Takes a DL_WriterA handle and returns another long, meant for places that expect a DL_Writer
   * handle. The DL_Writer methods below take a DL_Writer object, so a DL_WriterA handle is
   * converted here instead of being passed to them unchanged.
   */
  public final static native long DL_WriterA_SWIGUpcast(long jarg1);
  /**
   * Releases a DL_Writer handle. It is separate from delete_DL_WriterA, so each handle should go
   * to the delete method of the type it was created as.
   */
  public final static native void delete_DL_Writer(long jarg1);
  /**
   * dxfEOF and sectionEnd take only the writer pair. Any section or end-of-file structure they
   * produce comes from the native side, and nothing in Java records that they were called.
   */
  public final static native void DL_Writer_dxfEOF(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_sectionEnd(long jarg1, DL_Writer jarg1_);
  /**
   * Two overloads of table: suffix 0 takes a String and two ints, and suffix 1 takes a String and
   * one int. tableEnd takes nothing beyond the writer.
   */
  public final static native void DL_Writer_table__SWIG_0(long jarg1, DL_Writer jarg1_, String jarg2, int jarg3, int jarg4);
  public final static native void DL_Writer_table__SWIG_1(long jarg1, DL_Writer jarg1_, String jarg2, int jarg3);
  public final static native void DL_Writer_tableEnd(long jarg1, DL_Writer jarg1_);
  /**
   * Table helpers for linetypes, styles, layers and appids each take an int. Their Entry variants
   * come in pairs, where suffix 0 takes a long and suffix 1 takes nothing else.
   */
  public final static native void DL_Writer_tableLinetypes(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native void DL_Writer_tableLinetypeEntry__SWIG_0(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_tableLinetypeEntry__SWIG_1(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_tableStyle(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native void DL_Writer_tableLayers(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native void DL_Writer_tableLayerEntry__SWIG_0(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_tableLayerEntry__SWIG_1(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_tableAppid(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native void DL_Writer_tableAppidEntry__SWIG_0(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_tableAppidEntry__SWIG_1(long jarg1, DL_Writer jarg1_);
  /**
   * Section openers for blocks, entities, tables and objects, each taking only the writer pair.
   */
  public final static native void DL_Writer_sectionBlocks(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_sectionEntities(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_sectionTables(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_sectionObjects(long jarg1, DL_Writer jarg1_);
  /**
   * Block entry and block entry end, each with one overload taking a long and one taking no
   * further argument.
   */
  public final static native void DL_Writer_sectionBlockEntry__SWIG_0(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_sectionBlockEntry__SWIG_1(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_sectionBlockEntryEnd__SWIG_0(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_sectionBlockEntryEnd__SWIG_1(long jarg1, DL_Writer jarg1_);
  /**
   * Two colour overloads, with an int in suffix 0 and none in suffix 1, then lineWeight (int),
   * linetypeScale (double) and linetype (String). The colour readers above return values that fit
   * the int overload.
   */
  public final static native void DL_Writer_color__SWIG_0(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native void DL_Writer_color__SWIG_1(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_lineWeight(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native void DL_Writer_linetypeScale(long jarg1, DL_Writer jarg1_, double jarg2);
  public final static native void DL_Writer_linetype(long jarg1, DL_Writer jarg1_, String jarg2);
  /**
   * section takes a String name, which lets a caller open a section not covered by the named
   * section methods.
   */
  public final static native void DL_Writer_section(long jarg1, DL_Writer jarg1_, String jarg2);
  /**
   * Value writers on DL_Writer with the same code-then-value shape as the DL_WriterA ones. Of the
   * two writer types, only DL_Writer has dxfBool.
   */
  public final static native void DL_Writer_dxfString__SWIG_0(long jarg1, DL_Writer jarg1_, int jarg2, String jarg3);
  public final static native void DL_Writer_dxfInt(long jarg1, DL_Writer jarg1_, int jarg2, int jarg3);
  public final static native void DL_Writer_dxfHex(long jarg1, DL_Writer jarg1_, int jarg2, int jarg3);
  public final static native void DL_Writer_dxfBool(long jarg1, DL_Writer jarg1_, int jarg2, boolean jarg3);
  public final static native void DL_Writer_dxfReal(long jarg1, DL_Writer jarg1_, int jarg2, double jarg3);
  /**
   * subClass takes a String. handle has two overloads, with an int in suffix 0 and with nothing in
   * suffix 1, and both return a long.
   */
  public final static native void DL_Writer_subClass(long jarg1, DL_Writer jarg1_, String jarg2);
  public final static native long DL_Writer_handle__SWIG_0(long jarg1, DL_Writer jarg1_, int jarg2);
  public final static native long DL_Writer_handle__SWIG_1(long jarg1, DL_Writer jarg1_);
  /**
   * coord has two overloads: suffix 0 takes an int code and three doubles, and suffix 1 takes the
   * code and two doubles. coordTriplet takes the code and a bare long instead of doubles.
   */
  public final static native void DL_Writer_coord__SWIG_0(long jarg1, DL_Writer jarg1_, int jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void DL_Writer_coord__SWIG_1(long jarg1, DL_Writer jarg1_, int jarg2, double jarg3, double jarg4);
  public final static native void DL_Writer_coordTriplet(long jarg1, DL_Writer jarg1_, int jarg2, long jarg3);
  /**
   * sectionHeader and sectionClasses take only the writer pair.
   */
  public final static native void DL_Writer_sectionHeader(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_sectionClasses(long jarg1, DL_Writer jarg1_);
  /**
   * Setters for three named handles, each taking a long. The matching getters below return the
   * stored longs, so a value set here is what the getter later reports, provided no other writer
   * call changes it in between.
   */
  public final static native void DL_Writer_setModelSpaceHandle(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_setPaperSpaceHandle(long jarg1, DL_Writer jarg1_, long jarg2);
  public final static native void DL_Writer_setPaperSpace0Handle(long jarg1, DL_Writer jarg1_, long jarg2);
  /**
   * incHandle and getNextHandle return longs and resetHandle returns nothing. Calling
   * getNextHandle twice with no incHandle in between reads the state without advancing it, judging
   * only by which of these methods carry an inc or reset name.
   */
  public final static native long DL_Writer_incHandle(long jarg1, DL_Writer jarg1_);
  public final static native void DL_Writer_resetHandle(long jarg1, DL_Writer jarg1_);
  public final static native long DL_Writer_getNextHandle(long jarg1, DL_Writer jarg1_);
  public final static native long DL_Writer_getModelSpaceHandle(long jarg1, DL_Writer jarg1_);
  public final static native long DL_Writer_getPaperSpaceHandle(long jarg1, DL_Writer jarg1_);
  public final static native long DL_Writer_getPaperSpace0Handle(long jarg1, DL_Writer jarg1_);
  /**
   * comment and entity take a String. entityAttributes takes a DL_Attributes pair, which keeps
   * that wrapper reachable for the call.
   */
  public final static native void DL_Writer_comment(long jarg1, DL_Writer jarg1_, String jarg2);
  public final static native void DL_Writer_entity(long jarg1, DL_Writer jarg1_, String jarg2);
  public final static native void DL_Writer_entityAttributes(long jarg1, DL_Writer jarg1_, long jarg2, DL_Attributes jarg2_);
  /**
   * Builds a native DL_InsertData. The parameter types line up one for one with the field
   * accessors that follow: a String for name, seven doubles for ipx through angle, two ints for
   * cols and rows, and two doubles for colSp and rowSp. That makes 1 + 7 + 2 + 2 = 12 arguments.
   */
  public final static native long new_DL_InsertData(String jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, int jarg9, int jarg10, double jarg11, double jarg12);
  /**
   * Releases a DL_InsertData handle. Every data type below has a delete method of the same shape,
   * taking only the long.
   */
  public final static native void delete_DL_InsertData(long jarg1);
  /**
   * Field accessors come in set and get pairs. Each takes the handle and wrapper, and the setter
   * also takes the new value. Every read or write is a native call, so reading several fields
   * costs one call each.
   */
  public final static native void DL_InsertData_name_set(long jarg1, DL_InsertData jarg1_, String jarg2);
  public final static native String DL_InsertData_name_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_ipx_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_ipx_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_ipy_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_ipy_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_ipz_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_ipz_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_sx_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_sx_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_sy_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_sy_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_sz_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_sz_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_angle_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_angle_get(long jarg1, DL_InsertData jarg1_);
  /**
   * cols and rows are ints, while the spacing fields after them are doubles. Passing a fractional
   * spacing is therefore allowed, and fractional counts are not.
   */
  public final static native void DL_InsertData_cols_set(long jarg1, DL_InsertData jarg1_, int jarg2);
  public final static native int DL_InsertData_cols_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_rows_set(long jarg1, DL_InsertData jarg1_, int jarg2);
  public final static native int DL_InsertData_rows_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_colSp_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_colSp_get(long jarg1, DL_InsertData jarg1_);
  public final static native void DL_InsertData_rowSp_set(long jarg1, DL_InsertData jarg1_, double jarg2);
  public final static native double DL_InsertData_rowSp_get(long jarg1, DL_InsertData jarg1_);
  /**
   * Constructor with four doubles. Its parameter count equals the number of fields exposed by the
   * accessors that follow.
   */
  public final static native long new_DL_CircleData(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native void delete_DL_CircleData(long jarg1);
  public final static native void DL_CircleData_cx_set(long jarg1, DL_CircleData jarg1_, double jarg2);
  public final static native double DL_CircleData_cx_get(long jarg1, DL_CircleData jarg1_);
  public final static native void DL_CircleData_cy_set(long jarg1, DL_CircleData jarg1_, double jarg2);
  public final static native double DL_CircleData_cy_get(long jarg1, DL_CircleData jarg1_);
  public final static native void DL_CircleData_cz_set(long jarg1, DL_CircleData jarg1_, double jarg2);
  public final static native double DL_CircleData_cz_get(long jarg1, DL_CircleData jarg1_);
  public final static native void DL_CircleData_radius_set(long jarg1, DL_CircleData jarg1_, double jarg2);
  public final static native double DL_CircleData_radius_get(long jarg1, DL_CircleData jarg1_);
  /**
   * Constructor with six doubles, matching the six fields below: three shared in name with
   * DL_CircleData plus radius, angle1 and angle2.
   */
  public final static native long new_DL_ArcData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native void delete_DL_ArcData(long jarg1);
  public final static native void DL_ArcData_cx_set(long jarg1, DL_ArcData jarg1_, double jarg2);
  public final static native double DL_ArcData_cx_get(long jarg1, DL_ArcData jarg1_);
  public final static native void DL_ArcData_cy_set(long jarg1, DL_ArcData jarg1_, double jarg2);
  public final static native double DL_ArcData_cy_get(long jarg1, DL_ArcData jarg1_);
  public final static native void DL_ArcData_cz_set(long jarg1, DL_ArcData jarg1_, double jarg2);
  public final static native double DL_ArcData_cz_get(long jarg1, DL_ArcData jarg1_);
  public final static native void DL_ArcData_radius_set(long jarg1, DL_ArcData jarg1_, double jarg2);
  public final static native double DL_ArcData_radius_get(long jarg1, DL_ArcData jarg1_);
  public final static native void DL_ArcData_angle1_set(long jarg1, DL_ArcData jarg1_, double jarg2);
  public final static native double DL_ArcData_angle1_get(long jarg1, DL_ArcData jarg1_);
  public final static native void DL_ArcData_angle2_set(long jarg1, DL_ArcData jarg1_, double jarg2);
  public final static native double DL_ArcData_angle2_get(long jarg1, DL_ArcData jarg1_);
  /**
   * Nine doubles, matching the nine double fields exposed below, from cx through angle2.
   */
  public final static native long new_DL_EllipseData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9);
  public final static native void delete_DL_EllipseData(long jarg1);
  public final static native void DL_EllipseData_cx_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_cx_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_cy_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_cy_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_cz_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_cz_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_mx_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_mx_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_my_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_my_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_mz_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_mz_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_ratio_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_ratio_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_angle1_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_angle1_get(long jarg1, DL_EllipseData jarg1_);
  public final static native void DL_EllipseData_angle2_set(long jarg1, DL_EllipseData jarg1_, double jarg2);
  public final static native double DL_EllipseData_angle2_get(long jarg1, DL_EllipseData jarg1_);
  /**
   * Four DL_Attributes constructors. Suffix 0 takes nothing. Suffix 1 takes a String, two ints, a
   * String and a double. Suffix 2 takes a String, three ints, a String and an int. Suffix 3 takes
   * a String, three ints and a String. Passing a double as the last argument therefore selects
   * suffix 1.
   */
  public final static native void delete_DL_Attributes(long jarg1);
  public final static native long new_DL_Attributes__SWIG_0();
  public final static native long new_DL_Attributes__SWIG_1(String jarg1, int jarg2, int jarg3, String jarg4, double jarg5);
  public final static native long new_DL_Attributes__SWIG_2(String jarg1, int jarg2, int jarg3, int jarg4, String jarg5, int jarg6);
  public final static native long new_DL_Attributes__SWIG_3(String jarg1, int jarg2, int jarg3, int jarg4, String jarg5);
  /**
   * Getters for layer, color, width and linetype. The linetype scale has both a setter and a
   * getter here, while layer, color and width get their setters further down.
   */
  public final static native String DL_Attributes_getLayer(long jarg1, DL_Attributes jarg1_);
  public final static native int DL_Attributes_getColor(long jarg1, DL_Attributes jarg1_);
  public final static native int DL_Attributes_getWidth(long jarg1, DL_Attributes jarg1_);
  public final static native String DL_Attributes_getLinetype(long jarg1, DL_Attributes jarg1_);
  public final static native void DL_Attributes_setLinetypeScale(long jarg1, DL_Attributes jarg1_, double jarg2);
  public final static native double DL_Attributes_getLinetypeScale(long jarg1, DL_Attributes jarg1_);
  /**
   * color24 is read and written through its own methods, separate from getColor and setColor, so a
   * caller that sets one should not expect the other to change through these declarations.
   */
  public final static native int DL_Attributes_getColor24(long jarg1, DL_Attributes jarg1_);
  /**
   * Paper-space flag as a boolean, and an entity handle as an int. The DL_Writer handle methods
   * return long, so moving a writer handle into setHandle needs an explicit narrowing cast in
   * Java.
   */
  public final static native void DL_Attributes_setInPaperSpace(long jarg1, DL_Attributes jarg1_, boolean jarg2);
  public final static native boolean DL_Attributes_isInPaperSpace(long jarg1, DL_Attributes jarg1_);
  public final static native void DL_Attributes_setHandle(long jarg1, DL_Attributes jarg1_, int jarg2);
  public final static native int DL_Attributes_getHandle(long jarg1, DL_Attributes jarg1_);
  public final static native void DL_Attributes_setLayer(long jarg1, DL_Attributes jarg1_, String jarg2);
  public final static native void DL_Attributes_setLinetype(long jarg1, DL_Attributes jarg1_, String jarg2);
  public final static native void DL_Attributes_setColor(long jarg1, DL_Attributes jarg1_, int jarg2);
  public final static native void DL_Attributes_setColor24(long jarg1, DL_Attributes jarg1_, int jarg2);
  public final static native void DL_Attributes_setWidth(long jarg1, DL_Attributes jarg1_, int jarg2);
  /**
   * Three DL_TraceData constructors: no arguments, thirteen doubles or twelve doubles. The two
   * long forms differ only by one extra double, so counting arguments is the only thing that picks
   * between them.
   */
  public final static native long new_DL_TraceData__SWIG_0();
  public final static native long new_DL_TraceData__SWIG_1(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double jarg10, double jarg11, double jarg12, double jarg13);
  public final static native long new_DL_TraceData__SWIG_2(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double jarg10, double jarg11, double jarg12);
  public final static native void delete_DL_TraceData(long jarg1);
  /**
   * x, y and z are exchanged as whole double arrays in one call each, and thickness as a single
   * double. To change one element a caller gets the array, edits it and sets it back.
   */
  public final static native void DL_TraceData_x_set(long jarg1, DL_TraceData jarg1_, double[] jarg2);
  public final static native double[] DL_TraceData_x_get(long jarg1, DL_TraceData jarg1_);
  public final static native void DL_TraceData_y_set(long jarg1, DL_TraceData jarg1_, double[] jarg2);
  public final static native double[] DL_TraceData_y_get(long jarg1, DL_TraceData jarg1_);
  public final static native void DL_TraceData_z_set(long jarg1, DL_TraceData jarg1_, double[] jarg2);
  public final static native double[] DL_TraceData_z_get(long jarg1, DL_TraceData jarg1_);
  public final static native void DL_TraceData_thickness_set(long jarg1, DL_TraceData jarg1_, double jarg2);
  public final static native double DL_TraceData_thickness_get(long jarg1, DL_TraceData jarg1_);
  /**
   * Six doubles, matching the six coordinate fields below in order: x1, y1, z1, x2, y2, z2.
   */
  public final static native long new_DL_LineData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native void delete_DL_LineData(long jarg1);
  public final static native void DL_LineData_x1_set(long jarg1, DL_LineData jarg1_, double jarg2);
  public final static native double DL_LineData_x1_get(long jarg1, DL_LineData jarg1_);
  public final static native void DL_LineData_y1_set(long jarg1, DL_LineData jarg1_, double jarg2);
  public final static native double DL_LineData_y1_get(long jarg1, DL_LineData jarg1_);
  public final static native void DL_LineData_z1_set(long jarg1, DL_LineData jarg1_, double jarg2);
  public final static native double DL_LineData_z1_get(long jarg1, DL_LineData jarg1_);
  public final static native void DL_LineData_x2_set(long jarg1, DL_LineData jarg1_, double jarg2);
  public final static native double DL_LineData_x2_get(long jarg1, DL_LineData jarg1_);
  public final static native void DL_LineData_y2_set(long jarg1, DL_LineData jarg1_, double jarg2);
  public final static native double DL_LineData_y2_get(long jarg1, DL_LineData jarg1_);
  public final static native void DL_LineData_z2_set(long jarg1, DL_LineData jarg1_, double jarg2);
  public final static native double DL_LineData_z2_get(long jarg1, DL_LineData jarg1_);
  /**
   * Nine parameters whose types match the first nine fields below: a String, an int, three
   * doubles, an int, a double and two Strings. bold and italic, the last two fields, are not
   * constructor parameters.
   */
  public final static native long new_DL_StyleData(String jarg1, int jarg2, double jarg3, double jarg4, double jarg5, int jarg6, double jarg7, String jarg8, String jarg9);
  public final static native void delete_DL_StyleData(long jarg1);
  public final static native void DL_StyleData_name_set(long jarg1, DL_StyleData jarg1_, String jarg2);
  public final static native String DL_StyleData_name_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_flags_set(long jarg1, DL_StyleData jarg1_, int jarg2);
  public final static native int DL_StyleData_flags_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_fixedTextHeight_set(long jarg1, DL_StyleData jarg1_, double jarg2);
  public final static native double DL_StyleData_fixedTextHeight_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_widthFactor_set(long jarg1, DL_StyleData jarg1_, double jarg2);
  public final static native double DL_StyleData_widthFactor_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_obliqueAngle_set(long jarg1, DL_StyleData jarg1_, double jarg2);
  public final static native double DL_StyleData_obliqueAngle_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_textGenerationFlags_set(long jarg1, DL_StyleData jarg1_, int jarg2);
  public final static native int DL_StyleData_textGenerationFlags_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_lastHeightUsed_set(long jarg1, DL_StyleData jarg1_, double jarg2);
  public final static native double DL_StyleData_lastHeightUsed_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_primaryFontFile_set(long jarg1, DL_StyleData jarg1_, String jarg2);
  public final static native String DL_StyleData_primaryFontFile_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_bigFontFile_set(long jarg1, DL_StyleData jarg1_, String jarg2);
  public final static native String DL_StyleData_bigFontFile_get(long jarg1, DL_StyleData jarg1_);
  /**
   * bold and italic can only be given values through these setters after construction, because the
   * constructor has no slot for them.
   */
  public final static native void DL_StyleData_bold_set(long jarg1, DL_StyleData jarg1_, boolean jarg2);
  public final static native boolean DL_StyleData_bold_get(long jarg1, DL_StyleData jarg1_);
  public final static native void DL_StyleData_italic_set(long jarg1, DL_StyleData jarg1_, boolean jarg2);
  public final static native boolean DL_StyleData_italic_get(long jarg1, DL_StyleData jarg1_);
  /**
   * Fourteen parameters: eight doubles for ipx through xScaleFactor, three ints for the two
   * justifications and textGenerationFlags, two Strings for text and style, and a closing double
   * for angle. This is the same order as the accessors below.
   */
  public final static native long new_DL_TextData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, int jarg9, int jarg10, int jarg11, String jarg12, String jarg13, double jarg14);
  public final static native void delete_DL_TextData(long jarg1);
  public final static native void DL_TextData_ipx_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_ipx_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_ipy_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_ipy_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_ipz_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_ipz_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_apx_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_apx_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_apy_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_apy_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_apz_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_apz_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_height_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_height_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_xScaleFactor_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_xScaleFactor_get(long jarg1, DL_TextData jarg1_);
  /**
   * The justification and generation fields are ints, while the coordinates and height around them
   * are doubles.
   */
  public final static native void DL_TextData_hJustification_set(long jarg1, DL_TextData jarg1_, int jarg2);
  public final static native int DL_TextData_hJustification_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_vJustification_set(long jarg1, DL_TextData jarg1_, int jarg2);
  public final static native int DL_TextData_vJustification_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_textGenerationFlags_set(long jarg1, DL_TextData jarg1_, int jarg2);
  public final static native int DL_TextData_textGenerationFlags_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_text_set(long jarg1, DL_TextData jarg1_, String jarg2);
  public final static native String DL_TextData_text_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_style_set(long jarg1, DL_TextData jarg1_, String jarg2);
  public final static native String DL_TextData_style_get(long jarg1, DL_TextData jarg1_);
  public final static native void DL_TextData_angle_set(long jarg1, DL_TextData jarg1_, double jarg2);
  public final static native double DL_TextData_angle_get(long jarg1, DL_TextData jarg1_);
  /**
   * The delete method is declared before the constructor here; order among static declarations has
   * no effect in Java.
   */
  public final static native void delete_DL_RayData(long jarg1);
  /**
   * Six doubles, matching the six fields below, named bx through dz.
   */
  public final static native long new_DL_RayData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native void DL_RayData_bx_set(long jarg1, DL_RayData jarg1_, double jarg2);
  public final static native double DL_RayData_bx_get(long jarg1, DL_RayData jarg1_);
  public final static native void DL_RayData_by_set(long jarg1, DL_RayData jarg1_, double jarg2);
  public final static native double DL_RayData_by_get(long jarg1, DL_RayData jarg1_);
  public final static native void DL_RayData_bz_set(long jarg1, DL_RayData jarg1_, double jarg2);
  public final static native double DL_RayData_bz_get(long jarg1, DL_RayData jarg1_);
  public final static native void DL_RayData_dx_set(long jarg1, DL_RayData jarg1_, double jarg2);
  public final static native double DL_RayData_dx_get(long jarg1, DL_RayData jarg1_);
  public final static native void DL_RayData_dy_set(long jarg1, DL_RayData jarg1_, double jarg2);
  public final static native double DL_RayData_dy_get(long jarg1, DL_RayData jarg1_);
  public final static native void DL_RayData_dz_set(long jarg1, DL_RayData jarg1_, double jarg2);
  public final static native double DL_RayData_dz_get(long jarg1, DL_RayData jarg1_);
  /**
   * Same six-double shape as DL_RayData, with fields of the same names but a separate type, so a
   * handle of one cannot be used with the other's accessors without a Java type error on the
   * wrapper argument.
   */
  public final static native long new_DL_XLineData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native void delete_DL_XLineData(long jarg1);
  public final static native void DL_XLineData_bx_set(long jarg1, DL_XLineData jarg1_, double jarg2);
  public final static native double DL_XLineData_bx_get(long jarg1, DL_XLineData jarg1_);
  public final static native void DL_XLineData_by_set(long jarg1, DL_XLineData jarg1_, double jarg2);
  public final static native double DL_XLineData_by_get(long jarg1, DL_XLineData jarg1_);
  public final static native void DL_XLineData_bz_set(long jarg1, DL_XLineData jarg1_, double jarg2);
  public final static native double DL_XLineData_bz_get(long jarg1, DL_XLineData jarg1_);
  public final static native void DL_XLineData_dx_set(long jarg1, DL_XLineData jarg1_, double jarg2);
  public final static native double DL_XLineData_dx_get(long jarg1, DL_XLineData jarg1_);
  public final static native void DL_XLineData_dy_set(long jarg1, DL_XLineData jarg1_, double jarg2);
  public final static native double DL_XLineData_dy_get(long jarg1, DL_XLineData jarg1_);
  public final static native void DL_XLineData_dz_set(long jarg1, DL_XLineData jarg1_, double jarg2);
  public final static native double DL_XLineData_dz_get(long jarg1, DL_XLineData jarg1_);
  /**
   * Builds a DL_AttributeData from an existing DL_TextData pair plus a String. The text data's
   * wrapper is passed alongside its handle, so it stays reachable during construction.
   */
  public final static native long new_DL_AttributeData__SWIG_0(long jarg1, DL_TextData jarg1_, String jarg2);
  public final static native void delete_DL_AttributeData(long jarg1);
  /**
   * tag is the only field accessor declared for DL_AttributeData itself. Text fields are reached
   * through the upcast handle and the DL_TextData accessors.
   */
  public final static native void DL_AttributeData_tag_set(long jarg1, DL_AttributeData jarg1_, String jarg2);
  public final static native String DL_AttributeData_tag_get(long jarg1, DL_AttributeData jarg1_);
  /**
   * Turns a DL_AttributeData handle into a long for use where a DL_TextData handle is expected.
   * This is how the DL_TextData accessors reach an attribute's text fields.
   */
  public final static native long DL_AttributeData_SWIGUpcast(long jarg1);
  /**
   * The second constructor takes the same fifteen-slot shape as DL_TextData's fourteen plus one
   * String. It has eight doubles, three ints, three Strings and a closing double, so the extra
   * String sits right before angle.
   */
  public final static native long new_DL_AttributeData__SWIG_1(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, int jarg9, int jarg10, int jarg11, String jarg12, String jarg13, String jarg14, double jarg15);
  /**
   * Five constructors with four, three, two, one or no doubles. Each drops the last argument of
   * the one before, so a caller can give just the leading values.
   */
  public final static native void delete_DL_VertexData(long jarg1);
  public final static native long new_DL_VertexData__SWIG_0(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long new_DL_VertexData__SWIG_1(double jarg1, double jarg2, double jarg3);
  public final static native long new_DL_VertexData__SWIG_2(double jarg1, double jarg2);
  public final static native long new_DL_VertexData__SWIG_3(double jarg1);
  public final static native long new_DL_VertexData__SWIG_4();
  public final static native void DL_VertexData_x_set(long jarg1, DL_VertexData jarg1_, double jarg2);
  public final static native double DL_VertexData_x_get(long jarg1, DL_VertexData jarg1_);
  public final static native void DL_VertexData_y_set(long jarg1, DL_VertexData jarg1_, double jarg2);
  public final static native double DL_VertexData_y_get(long jarg1, DL_VertexData jarg1_);
  public final static native void DL_VertexData_z_set(long jarg1, DL_VertexData jarg1_, double jarg2);
  public final static native double DL_VertexData_z_get(long jarg1, DL_VertexData jarg1_);
  /**
   * bulge is the fourth double field, matching the fourth argument of the longest constructor.
   */
  public final static native void DL_VertexData_bulge_set(long jarg1, DL_VertexData jarg1_, double jarg2);
  public final static native double DL_VertexData_bulge_get(long jarg1, DL_VertexData jarg1_);
  /**
   * Three constructors with fifteen, fourteen or thirteen parameters. The shorter ones drop
   * trailing doubles. The shared prefix is six doubles, three ints, a double, two Strings and a
   * double, matching the accessors below in order.
   */
  public final static native long new_DL_DimensionData__SWIG_0(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, int jarg7, int jarg8, int jarg9, double jarg10, String jarg11, String jarg12, double jarg13, double jarg14, double jarg15);
  public final static native long new_DL_DimensionData__SWIG_1(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, int jarg7, int jarg8, int jarg9, double jarg10, String jarg11, String jarg12, double jarg13, double jarg14);
  public final static native long new_DL_DimensionData__SWIG_2(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, int jarg7, int jarg8, int jarg9, double jarg10, String jarg11, String jarg12, double jarg13);
  public final static native void delete_DL_DimensionData(long jarg1);
  public final static native void DL_DimensionData_dpx_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_dpx_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_dpy_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_dpy_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_dpz_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_dpz_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_mpx_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_mpx_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_mpy_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_mpy_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_mpz_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_mpz_get(long jarg1, DL_DimensionData jarg1_);
  /**
   * attachmentPoint, lineSpacingStyle and type are ints. lineSpacingFactor, angle, linearFactor
   * and dimScale are doubles, and text and style are Strings.
   */
  public final static native void DL_DimensionData_attachmentPoint_set(long jarg1, DL_DimensionData jarg1_, int jarg2);
  public final static native int DL_DimensionData_attachmentPoint_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_lineSpacingStyle_set(long jarg1, DL_DimensionData jarg1_, int jarg2);
  public final static native int DL_DimensionData_lineSpacingStyle_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_type_set(long jarg1, DL_DimensionData jarg1_, int jarg2);
  public final static native int DL_DimensionData_type_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_lineSpacingFactor_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_lineSpacingFactor_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_text_set(long jarg1, DL_DimensionData jarg1_, String jarg2);
  public final static native String DL_DimensionData_text_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_style_set(long jarg1, DL_DimensionData jarg1_, String jarg2);
  public final static native String DL_DimensionData_style_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_angle_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_angle_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_linearFactor_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_linearFactor_get(long jarg1, DL_DimensionData jarg1_);
  public final static native void DL_DimensionData_dimScale_set(long jarg1, DL_DimensionData jarg1_, double jarg2);
  public final static native double DL_DimensionData_dimScale_get(long jarg1, DL_DimensionData jarg1_);
  /**
   * Four doubles, matching the four fields exposed below.
   */
  public final static native void delete_DL_ControlPointData(long jarg1);
  public final static native long new_DL_ControlPointData(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native void DL_ControlPointData_x_set(long jarg1, DL_ControlPointData jarg1_, double jarg2);
  public final static native double DL_ControlPointData_x_get(long jarg1, DL_ControlPointData jarg1_);
  public final static native void DL_ControlPointData_y_set(long jarg1, DL_ControlPointData jarg1_, double jarg2);
  public final static native double DL_ControlPointData_y_get(long jarg1, DL_ControlPointData jarg1_);
  public final static native void DL_ControlPointData_z_set(long jarg1, DL_ControlPointData jarg1_, double jarg2);
  public final static native double DL_ControlPointData_z_get(long jarg1, DL_ControlPointData jarg1_);
  public final static native void DL_ControlPointData_w_set(long jarg1, DL_ControlPointData jarg1_, double jarg2);
  public final static native double DL_ControlPointData_w_get(long jarg1, DL_ControlPointData jarg1_);
  /**
   * Three doubles, matching the three fields below.
   */
  public final static native void delete_DL_FitPointData(long jarg1);
  public final static native long new_DL_FitPointData(double jarg1, double jarg2, double jarg3);
  /**
   * Setter and getter pairs, as for every other data type, each a separate native call.
   */
  public final static native void DL_FitPointData_x_set(long jarg1, DL_FitPointData jarg1_, double jarg2);
  public final static native double DL_FitPointData_x_get(long jarg1, DL_FitPointData jarg1_);
  public final static native void DL_FitPointData_y_set(long jarg1, DL_FitPointData jarg1_, double jarg2);
  public final static native double DL_FitPointData_y_get(long jarg1, DL_FitPointData jarg1_);
  public final static native void DL_FitPointData_z_set(long jarg1, DL_FitPointData jarg1_, double jarg2);
  public final static native double DL_FitPointData_z_get(long jarg1, DL_FitPointData jarg1_);
  /**
   * Two constructors, one with no arguments and one with a single double. The type exposes one
   * double field.
   */
  public final static native void delete_DL_KnotData(long jarg1);
  public final static native long new_DL_KnotData__SWIG_0();
  public final static native long new_DL_KnotData__SWIG_1(double jarg1);
  public final static native void DL_KnotData_k_set(long jarg1, DL_KnotData jarg1_, double jarg2);
  public final static native double DL_KnotData_k_get(long jarg1, DL_KnotData jarg1_);
  /**
   * Built from one String and exposes one String field, handle. The stored value is read back as a
   * String, not a long, unlike the writer handles.
   */
  public final static native long new_DL_DictionaryData(String jarg1);
  public final static native void delete_DL_DictionaryData(long jarg1);
  public final static native void DL_DictionaryData_handle_set(long jarg1, DL_DictionaryData jarg1_, String jarg2);
  public final static native String DL_DictionaryData_handle_get(long jarg1, DL_DictionaryData jarg1_);
  /**
   * Two Strings, matching the name and handle fields below.
   */
  public final static native long new_DL_DictionaryEntryData(String jarg1, String jarg2);
  public final static native void delete_DL_DictionaryEntryData(long jarg1);
  public final static native void DL_DictionaryEntryData_name_set(long jarg1, DL_DictionaryEntryData jarg1_, String jarg2);
  public final static native String DL_DictionaryEntryData_name_get(long jarg1, DL_DictionaryEntryData jarg1_);
  public final static native void DL_DictionaryEntryData_handle_set(long jarg1, DL_DictionaryEntryData jarg1_, String jarg2);
  public final static native String DL_DictionaryEntryData_handle_get(long jarg1, DL_DictionaryEntryData jarg1_);
  /**
   * Constructor order is String, int and three doubles, but the accessors list name, the three
   * doubles and then flags. Code that builds a DL_BlockData therefore passes flags second even
   * though its accessor comes last.
   */
  public final static native long new_DL_BlockData(String jarg1, int jarg2, double jarg3, double jarg4, double jarg5);
  public final static native void delete_DL_BlockData(long jarg1);
  public final static native void DL_BlockData_name_set(long jarg1, DL_BlockData jarg1_, String jarg2);
  public final static native String DL_BlockData_name_get(long jarg1, DL_BlockData jarg1_);
  public final static native void DL_BlockData_bpx_set(long jarg1, DL_BlockData jarg1_, double jarg2);
  public final static native double DL_BlockData_bpx_get(long jarg1, DL_BlockData jarg1_);
  public final static native void DL_BlockData_bpy_set(long jarg1, DL_BlockData jarg1_, double jarg2);
  public final static native double DL_BlockData_bpy_get(long jarg1, DL_BlockData jarg1_);
  public final static native void DL_BlockData_bpz_set(long jarg1, DL_BlockData jarg1_, double jarg2);
  public final static native double DL_BlockData_bpz_get(long jarg1, DL_BlockData jarg1_);
  public final static native void DL_BlockData_flags_set(long jarg1, DL_BlockData jarg1_, int jarg2);
  public final static native int DL_BlockData_flags_get(long jarg1, DL_BlockData jarg1_);
  /**
   * A String and an int, matching name and flags.
   */
  public final static native long new_DL_LayerData(String jarg1, int jarg2);
  public final static native void delete_DL_LayerData(long jarg1);
  public final static native void DL_LayerData_name_set(long jarg1, DL_LayerData jarg1_, String jarg2);
  public final static native String DL_LayerData_name_get(long jarg1, DL_LayerData jarg1_);
  public final static native void DL_LayerData_flags_set(long jarg1, DL_LayerData jarg1_, int jarg2);
  public final static native int DL_LayerData_flags_get(long jarg1, DL_LayerData jarg1_);
  /**
   * Two constructors. Suffix 0 ends with a long, matching the pattern field below, and suffix 1
   * stops after patternLength. The first five parameter types match name, description, flags,
   * numberOfDashes and patternLength.
   */
  public final static native long new_DL_LinetypeData__SWIG_0(String jarg1, String jarg2, int jarg3, int jarg4, double jarg5, long jarg6);
  public final static native long new_DL_LinetypeData__SWIG_1(String jarg1, String jarg2, int jarg3, int jarg4, double jarg5);
  public final static native void delete_DL_LinetypeData(long jarg1);
  public final static native void DL_LinetypeData_name_set(long jarg1, DL_LinetypeData jarg1_, String jarg2);
  public final static native String DL_LinetypeData_name_get(long jarg1, DL_LinetypeData jarg1_);
  public final static native void DL_LinetypeData_description_set(long jarg1, DL_LinetypeData jarg1_, String jarg2);
  public final static native String DL_LinetypeData_description_get(long jarg1, DL_LinetypeData jarg1_);
  public final static native void DL_LinetypeData_flags_set(long jarg1, DL_LinetypeData jarg1_, int jarg2);
  public final static native int DL_LinetypeData_flags_get(long jarg1, DL_LinetypeData jarg1_);
  public final static native void DL_LinetypeData_numberOfDashes_set(long jarg1, DL_LinetypeData jarg1_, int jarg2);
  public final static native int DL_LinetypeData_numberOfDashes_get(long jarg1, DL_LinetypeData jarg1_);
  public final static native void DL_LinetypeData_patternLength_set(long jarg1, DL_LinetypeData jarg1_, double jarg2);
  public final static native double DL_LinetypeData_patternLength_get(long jarg1, DL_LinetypeData jarg1_);
  /**
   * pattern is exchanged as a raw long, not as a Java array or object, so its contents cannot be
   * read or changed through this class.
   */
  public final static native void DL_LinetypeData_pattern_set(long jarg1, DL_LinetypeData jarg1_, long jarg2);
  public final static native long DL_LinetypeData_pattern_get(long jarg1, DL_LinetypeData jarg1_);
  /**
   * Five constructors: none, four doubles, five doubles and a boolean, seven doubles and a
   * boolean, and a fourteen-argument form. Each boolean ends its overload, so the argument count
   * alone chooses among them.
   */
  public final static native long new_DL_HatchEdgeData__SWIG_0();
  public final static native long new_DL_HatchEdgeData__SWIG_1(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native long new_DL_HatchEdgeData__SWIG_2(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, boolean jarg6);
  public final static native long new_DL_HatchEdgeData__SWIG_3(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, boolean jarg8);
  /**
   * The longest constructor takes a long, two booleans, seven longs and four doubles. Apart from
   * the boolean-only overloads, this is the one that sets long-valued fields at construction.
   */
  public final static native long new_DL_HatchEdgeData__SWIG_4(long jarg1, boolean jarg2, boolean jarg3, long jarg4, long jarg5, long jarg6, long jarg7, long jarg8, long jarg9, long jarg10, double jarg11, double jarg12, double jarg13, double jarg14);
  public final static native void delete_DL_HatchEdgeData(long jarg1);
  /**
   * type is an int and ccw a boolean. They are followed by double fields from x1 through ratio.
   */
  public final static native void DL_HatchEdgeData_type_set(long jarg1, DL_HatchEdgeData jarg1_, int jarg2);
  public final static native int DL_HatchEdgeData_type_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_ccw_set(long jarg1, DL_HatchEdgeData jarg1_, boolean jarg2);
  public final static native boolean DL_HatchEdgeData_ccw_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_x1_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_x1_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_y1_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_y1_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_x2_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_x2_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_y2_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_y2_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_cx_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_cx_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_cy_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_cy_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_mx_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_mx_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_my_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_my_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_radius_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_radius_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_angle1_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_angle1_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_angle2_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_angle2_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_ratio_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_ratio_get(long jarg1, DL_HatchEdgeData jarg1_);
  /**
   * Three boolean fields, each with its own set and get pair.
   */
  public final static native void DL_HatchEdgeData_defined_set(long jarg1, DL_HatchEdgeData jarg1_, boolean jarg2);
  public final static native boolean DL_HatchEdgeData_defined_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_rational_set(long jarg1, DL_HatchEdgeData jarg1_, boolean jarg2);
  public final static native boolean DL_HatchEdgeData_rational_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_periodic_set(long jarg1, DL_HatchEdgeData jarg1_, boolean jarg2);
  public final static native boolean DL_HatchEdgeData_periodic_get(long jarg1, DL_HatchEdgeData jarg1_);
  /**
   * Counts and degree are exposed as long rather than int. Values read from them need a cast
   * before use where Java expects an int, for example an array size.
   */
  public final static native void DL_HatchEdgeData_nKnots_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_nKnots_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_nControl_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_nControl_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_nFit_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_nFit_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_degree_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_degree_get(long jarg1, DL_HatchEdgeData jarg1_);
  /**
   * Four tangent doubles, set and read one at a time.
   */
  public final static native void DL_HatchEdgeData_startTangentX_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_startTangentX_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_startTangentY_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_startTangentY_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_endTangentX_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_endTangentX_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_endTangentY_set(long jarg1, DL_HatchEdgeData jarg1_, double jarg2);
  public final static native double DL_HatchEdgeData_endTangentY_get(long jarg1, DL_HatchEdgeData jarg1_);
  /**
   * controlPoints, knots, weights and vertices are exchanged as raw longs. As with
   * DL_LinetypeData's pattern, no Java array is produced.
   */
  public final static native void DL_HatchEdgeData_controlPoints_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_controlPoints_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_knots_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_knots_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_weights_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_weights_get(long jarg1, DL_HatchEdgeData jarg1_);
  public final static native void DL_HatchEdgeData_vertices_set(long jarg1, DL_HatchEdgeData jarg1_, long jarg2);
  public final static native long DL_HatchEdgeData_vertices_get(long jarg1, DL_HatchEdgeData jarg1_);
  /**
   * Two constructors, with no arguments or with one int, and a single int field, numEdges.
   */
  public final static native void delete_DL_HatchLoopData(long jarg1);
  public final static native long new_DL_HatchLoopData__SWIG_0();
  public final static native long new_DL_HatchLoopData__SWIG_1(int jarg1);
  public final static native void DL_HatchLoopData_numEdges_set(long jarg1, DL_HatchLoopData jarg1_, int jarg2);
  public final static native int DL_HatchLoopData_numEdges_get(long jarg1, DL_HatchLoopData jarg1_);
  /**
   * Four constructors with none, seven, six or five arguments. Their types, int, boolean, two
   * doubles, a String and then up to two doubles, match numLoops, solid, originX, originY,
   * pattern, scale and angle in that order.
   */
  public final static native long new_DL_HatchData__SWIG_0();
  public final static native long new_DL_HatchData__SWIG_1(int jarg1, boolean jarg2, double jarg3, double jarg4, String jarg5, double jarg6, double jarg7);
  public final static native long new_DL_HatchData__SWIG_2(int jarg1, boolean jarg2, double jarg3, double jarg4, String jarg5, double jarg6);
  public final static native long new_DL_HatchData__SWIG_3(int jarg1, boolean jarg2, double jarg3, double jarg4, String jarg5);
  public final static native void delete_DL_HatchData(long jarg1);
  public final static native void DL_HatchData_numLoops_set(long jarg1, DL_HatchData jarg1_, int jarg2);
  public final static native int DL_HatchData_numLoops_get(long jarg1, DL_HatchData jarg1_);
  public final static native void DL_HatchData_solid_set(long jarg1, DL_HatchData jarg1_, boolean jarg2);
  public final static native boolean DL_HatchData_solid_get(long jarg1, DL_HatchData jarg1_);
  public final static native void DL_HatchData_originX_set(long jarg1, DL_HatchData jarg1_, double jarg2);
  public final static native double DL_HatchData_originX_get(long jarg1, DL_HatchData jarg1_);
  public final static native void DL_HatchData_originY_set(long jarg1, DL_HatchData jarg1_, double jarg2);
  public final static native double DL_HatchData_originY_get(long jarg1, DL_HatchData jarg1_);
  public final static native void DL_HatchData_pattern_set(long jarg1, DL_HatchData jarg1_, String jarg2);
  public final static native String DL_HatchData_pattern_get(long jarg1, DL_HatchData jarg1_);
  public final static native void DL_HatchData_scale_set(long jarg1, DL_HatchData jarg1_, double jarg2);
  public final static native double DL_HatchData_scale_get(long jarg1, DL_HatchData jarg1_);
  public final static native void DL_HatchData_angle_set(long jarg1, DL_HatchData jarg1_, double jarg2);
  public final static native double DL_HatchData_angle_get(long jarg1, DL_HatchData jarg1_);
  /**
   * Four constructors with three, two, one or no doubles, matching the three fields below.
   */
  public final static native long new_DL_LeaderVertexData__SWIG_0(double jarg1, double jarg2, double jarg3);
  public final static native long new_DL_LeaderVertexData__SWIG_1(double jarg1, double jarg2);
  public final static native long new_DL_LeaderVertexData__SWIG_2(double jarg1);
  public final static native long new_DL_LeaderVertexData__SWIG_3();
  public final static native void delete_DL_LeaderVertexData(long jarg1);
  public final static native void DL_LeaderVertexData_x_set(long jarg1, DL_LeaderVertexData jarg1_, double jarg2);
  public final static native double DL_LeaderVertexData_x_get(long jarg1, DL_LeaderVertexData jarg1_);
  public final static native void DL_LeaderVertexData_y_set(long jarg1, DL_LeaderVertexData jarg1_, double jarg2);
  public final static native double DL_LeaderVertexData_y_get(long jarg1, DL_LeaderVertexData jarg1_);
  public final static native void DL_LeaderVertexData_z_set(long jarg1, DL_LeaderVertexData jarg1_, double jarg2);
  public final static native double DL_LeaderVertexData_z_get(long jarg1, DL_LeaderVertexData jarg1_);
  /**
   * Eight parameters: five ints, two doubles and an int. They line up with the five flag and type
   * fields, the two annotation sizes and number.
   */
  public final static native long new_DL_LeaderData(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5, double jarg6, double jarg7, int jarg8);
  public final static native void delete_DL_LeaderData(long jarg1);
  public final static native void DL_LeaderData_arrowHeadFlag_set(long jarg1, DL_LeaderData jarg1_, int jarg2);
  public final static native int DL_LeaderData_arrowHeadFlag_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_hooklineDirectionFlag_set(long jarg1, DL_LeaderData jarg1_, int jarg2);
  public final static native int DL_LeaderData_hooklineDirectionFlag_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_hooklineFlag_set(long jarg1, DL_LeaderData jarg1_, int jarg2);
  public final static native int DL_LeaderData_hooklineFlag_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_leaderCreationFlag_set(long jarg1, DL_LeaderData jarg1_, int jarg2);
  public final static native int DL_LeaderData_leaderCreationFlag_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_leaderPathType_set(long jarg1, DL_LeaderData jarg1_, int jarg2);
  public final static native int DL_LeaderData_leaderPathType_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_textAnnotationHeight_set(long jarg1, DL_LeaderData jarg1_, double jarg2);
  public final static native double DL_LeaderData_textAnnotationHeight_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_textAnnotationWidth_set(long jarg1, DL_LeaderData jarg1_, double jarg2);
  public final static native double DL_LeaderData_textAnnotationWidth_get(long jarg1, DL_LeaderData jarg1_);
  public final static native void DL_LeaderData_number_set(long jarg1, DL_LeaderData jarg1_, int jarg2);
  public final static native int DL_LeaderData_number_get(long jarg1, DL_LeaderData jarg1_);
  /**
   * Four constructors with three, two, one or no doubles, like DL_LeaderVertexData, and three
   * double fields.
   */
  public final static native void delete_DL_PointData(long jarg1);
  public final static native long new_DL_PointData__SWIG_0(double jarg1, double jarg2, double jarg3);
  public final static native long new_DL_PointData__SWIG_1(double jarg1, double jarg2);
  public final static native long new_DL_PointData__SWIG_2(double jarg1);
  public final static native long new_DL_PointData__SWIG_3();
  public final static native void DL_PointData_x_set(long jarg1, DL_PointData jarg1_, double jarg2);
  public final static native double DL_PointData_x_get(long jarg1, DL_PointData jarg1_);
  public final static native void DL_PointData_y_set(long jarg1, DL_PointData jarg1_, double jarg2);
  public final static native double DL_PointData_y_get(long jarg1, DL_PointData jarg1_);
  public final static native void DL_PointData_z_set(long jarg1, DL_PointData jarg1_, double jarg2);
  public final static native double DL_PointData_z_get(long jarg1, DL_PointData jarg1_);
  /**
   * The constructor takes four ints, but the accessors expose number, m and n as long and only
   * flags as int. A value set through a long setter can therefore exceed anything the constructor
   * accepts.
   */
  public final static native long new_DL_PolylineData(int jarg1, int jarg2, int jarg3, int jarg4);
  public final static native void delete_DL_PolylineData(long jarg1);
  public final static native void DL_PolylineData_number_set(long jarg1, DL_PolylineData jarg1_, long jarg2);
  public final static native long DL_PolylineData_number_get(long jarg1, DL_PolylineData jarg1_);
  public final static native void DL_PolylineData_m_set(long jarg1, DL_PolylineData jarg1_, long jarg2);
  public final static native long DL_PolylineData_m_get(long jarg1, DL_PolylineData jarg1_);
  public final static native void DL_PolylineData_n_set(long jarg1, DL_PolylineData jarg1_, long jarg2);
  public final static native long DL_PolylineData_n_get(long jarg1, DL_PolylineData jarg1_);
  public final static native void DL_PolylineData_flags_set(long jarg1, DL_PolylineData jarg1_, int jarg2);
  public final static native int DL_PolylineData_flags_get(long jarg1, DL_PolylineData jarg1_);
  /**
   * Five int parameters, while degree and the three counts are read and written as long. Only
   * flags keeps the int type on both sides.
   */
  public final static native long new_DL_SplineData(int jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void delete_DL_SplineData(long jarg1);
  public final static native void DL_SplineData_degree_set(long jarg1, DL_SplineData jarg1_, long jarg2);
  public final static native long DL_SplineData_degree_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_nKnots_set(long jarg1, DL_SplineData jarg1_, long jarg2);
  public final static native long DL_SplineData_nKnots_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_nControl_set(long jarg1, DL_SplineData jarg1_, long jarg2);
  public final static native long DL_SplineData_nControl_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_nFit_set(long jarg1, DL_SplineData jarg1_, long jarg2);
  public final static native long DL_SplineData_nFit_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_flags_set(long jarg1, DL_SplineData jarg1_, int jarg2);
  public final static native int DL_SplineData_flags_get(long jarg1, DL_SplineData jarg1_);
  /**
   * Six tangent doubles that the constructor does not take, so they are given values only through
   * these setters.
   */
  public final static native void DL_SplineData_tangentStartX_set(long jarg1, DL_SplineData jarg1_, double jarg2);
  public final static native double DL_SplineData_tangentStartX_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_tangentStartY_set(long jarg1, DL_SplineData jarg1_, double jarg2);
  public final static native double DL_SplineData_tangentStartY_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_tangentStartZ_set(long jarg1, DL_SplineData jarg1_, double jarg2);
  public final static native double DL_SplineData_tangentStartZ_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_tangentEndX_set(long jarg1, DL_SplineData jarg1_, double jarg2);
  public final static native double DL_SplineData_tangentEndX_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_tangentEndY_set(long jarg1, DL_SplineData jarg1_, double jarg2);
  public final static native double DL_SplineData_tangentEndY_get(long jarg1, DL_SplineData jarg1_);
  public final static native void DL_SplineData_tangentEndZ_set(long jarg1, DL_SplineData jarg1_, double jarg2);
  public final static native double DL_SplineData_tangentEndZ_get(long jarg1, DL_SplineData jarg1_);
  /**
   * Fifteen parameters: eight doubles for ipx through width, three ints for attachmentPoint,
   * drawingDirection and lineSpacingStyle, a double for lineSpacingFactor, two Strings for text
   * and style, and a closing double for angle.
   */
  public final static native long new_DL_MTextData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, int jarg9, int jarg10, int jarg11, double jarg12, String jarg13, String jarg14, double jarg15);
  public final static native void delete_DL_MTextData(long jarg1);
  public final static native void DL_MTextData_ipx_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_ipx_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_ipy_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_ipy_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_ipz_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_ipz_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_dirx_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_dirx_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_diry_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_diry_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_dirz_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_dirz_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_height_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_height_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_width_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_width_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_attachmentPoint_set(long jarg1, DL_MTextData jarg1_, int jarg2);
  public final static native int DL_MTextData_attachmentPoint_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_drawingDirection_set(long jarg1, DL_MTextData jarg1_, int jarg2);
  public final static native int DL_MTextData_drawingDirection_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_lineSpacingStyle_set(long jarg1, DL_MTextData jarg1_, int jarg2);
  public final static native int DL_MTextData_lineSpacingStyle_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_lineSpacingFactor_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_lineSpacingFactor_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_text_set(long jarg1, DL_MTextData jarg1_, String jarg2);
  public final static native String DL_MTextData_text_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_style_set(long jarg1, DL_MTextData jarg1_, String jarg2);
  public final static native String DL_MTextData_style_get(long jarg1, DL_MTextData jarg1_);
  public final static native void DL_MTextData_angle_set(long jarg1, DL_MTextData jarg1_, double jarg2);
  public final static native double DL_MTextData_angle_get(long jarg1, DL_MTextData jarg1_);
  /**
   * Eight doubles: six for the two coordinate triples below, then angle and oblique.
   */
  public final static native long new_DL_DimLinearData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8);
  public final static native void delete_DL_DimLinearData(long jarg1);
  public final static native void DL_DimLinearData_dpx1_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_dpx1_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_dpy1_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_dpy1_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_dpz1_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_dpz1_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_dpx2_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_dpx2_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_dpy2_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_dpy2_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_dpz2_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_dpz2_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_angle_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_angle_get(long jarg1, DL_DimLinearData jarg1_);
  public final static native void DL_DimLinearData_oblique_set(long jarg1, DL_DimLinearData jarg1_, double jarg2);
  public final static native double DL_DimLinearData_oblique_get(long jarg1, DL_DimLinearData jarg1_);
  /**
   * Six doubles for two coordinate triples, epx1 through epz2.
   */
  public final static native long new_DL_DimAlignedData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6);
  public final static native void delete_DL_DimAlignedData(long jarg1);
  public final static native void DL_DimAlignedData_epx1_set(long jarg1, DL_DimAlignedData jarg1_, double jarg2);
  public final static native double DL_DimAlignedData_epx1_get(long jarg1, DL_DimAlignedData jarg1_);
  public final static native void DL_DimAlignedData_epy1_set(long jarg1, DL_DimAlignedData jarg1_, double jarg2);
  public final static native double DL_DimAlignedData_epy1_get(long jarg1, DL_DimAlignedData jarg1_);
  public final static native void DL_DimAlignedData_epz1_set(long jarg1, DL_DimAlignedData jarg1_, double jarg2);
  public final static native double DL_DimAlignedData_epz1_get(long jarg1, DL_DimAlignedData jarg1_);
  public final static native void DL_DimAlignedData_epx2_set(long jarg1, DL_DimAlignedData jarg1_, double jarg2);
  public final static native double DL_DimAlignedData_epx2_get(long jarg1, DL_DimAlignedData jarg1_);
  public final static native void DL_DimAlignedData_epy2_set(long jarg1, DL_DimAlignedData jarg1_, double jarg2);
  public final static native double DL_DimAlignedData_epy2_get(long jarg1, DL_DimAlignedData jarg1_);
  public final static native void DL_DimAlignedData_epz2_set(long jarg1, DL_DimAlignedData jarg1_, double jarg2);
  public final static native double DL_DimAlignedData_epz2_get(long jarg1, DL_DimAlignedData jarg1_);
  /**
   * Twelve doubles for four coordinate triples, dpx1 through dpz4, each with its own set and get
   * pair.
   */
  public final static native long new_DL_DimAngularData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double jarg10, double jarg11, double jarg12);
  public final static native void delete_DL_DimAngularData(long jarg1);
  public final static native void DL_DimAngularData_dpx1_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpx1_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpy1_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpy1_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpz1_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpz1_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpx2_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpx2_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpy2_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpy2_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpz2_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpz2_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpx3_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpx3_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpy3_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpy3_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpz3_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpz3_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpx4_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpx4_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpy4_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpy4_get(long jarg1, DL_DimAngularData jarg1_);
  public final static native void DL_DimAngularData_dpz4_set(long jarg1, DL_DimAngularData jarg1_, double jarg2);
  public final static native double DL_DimAngularData_dpz4_get(long jarg1, DL_DimAngularData jarg1_);
  /**
   * Nine doubles for three coordinate triples, one fewer triple than DL_DimAngularData.
   */
  public final static native long new_DL_DimAngular3PData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9);
  public final static native void delete_DL_DimAngular3PData(long jarg1);
  public final static native void DL_DimAngular3PData_dpx1_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpx1_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpy1_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpy1_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpz1_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpz1_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpx2_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpx2_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpy2_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpy2_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpz2_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpz2_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpx3_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpx3_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpy3_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpy3_get(long jarg1, DL_DimAngular3PData jarg1_);
  public final static native void DL_DimAngular3PData_dpz3_set(long jarg1, DL_DimAngular3PData jarg1_, double jarg2);
  public final static native double DL_DimAngular3PData_dpz3_get(long jarg1, DL_DimAngular3PData jarg1_);
  /**
   * Six doubles and a boolean. The boolean matches the xtype field at the end of the accessors
   * below.
   */
  public final static native long new_DL_DimOrdinateData(double jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, boolean jarg7);
  public final static native void delete_DL_DimOrdinateData(long jarg1);
  public final static native void DL_DimOrdinateData_dpx1_set(long jarg1, DL_DimOrdinateData jarg1_, double jarg2);
  public final static native double DL_DimOrdinateData_dpx1_get(long jarg1, DL_DimOrdinateData jarg1_);
  public final static native void DL_DimOrdinateData_dpy1_set(long jarg1, DL_DimOrdinateData jarg1_, double jarg2);
  public final static native double DL_DimOrdinateData_dpy1_get(long jarg1, DL_DimOrdinateData jarg1_);
  public final static native void DL_DimOrdinateData_dpz1_set(long jarg1, DL_DimOrdinateData jarg1_, double jarg2);
  public final static native double DL_DimOrdinateData_dpz1_get(long jarg1, DL_DimOrdinateData jarg1_);
  public final static native void DL_DimOrdinateData_dpx2_set(long jarg1, DL_DimOrdinateData jarg1_, double jarg2);
  public final static native double DL_DimOrdinateData_dpx2_get(long jarg1, DL_DimOrdinateData jarg1_);
  public final static native void DL_DimOrdinateData_dpy2_set(long jarg1, DL_DimOrdinateData jarg1_, double jarg2);
  public final static native double DL_DimOrdinateData_dpy2_get(long jarg1, DL_DimOrdinateData jarg1_);
  public final static native void DL_DimOrdinateData_dpz2_set(long jarg1, DL_DimOrdinateData jarg1_, double jarg2);
  public final static native double DL_DimOrdinateData_dpz2_get(long jarg1, DL_DimOrdinateData jarg1_);
  public final static native void DL_DimOrdinateData_xtype_set(long jarg1, DL_DimOrdinateData jarg1_, boolean jarg2);
  public final static native boolean DL_DimOrdinateData_xtype_get(long jarg1, DL_DimOrdinateData jarg1_);
  /**
   * Four doubles: three for dpx, dpy and dpz and one for leader. DL_DimDiametricData below has the
   * same shape as a separate type.
   */
  public final static native long new_DL_DimRadialData(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native void delete_DL_DimRadialData(long jarg1);
  public final static native void DL_DimRadialData_dpx_set(long jarg1, DL_DimRadialData jarg1_, double jarg2);
  public final static native double DL_DimRadialData_dpx_get(long jarg1, DL_DimRadialData jarg1_);
  public final static native void DL_DimRadialData_dpy_set(long jarg1, DL_DimRadialData jarg1_, double jarg2);
  public final static native double DL_DimRadialData_dpy_get(long jarg1, DL_DimRadialData jarg1_);
  public final static native void DL_DimRadialData_dpz_set(long jarg1, DL_DimRadialData jarg1_, double jarg2);
  public final static native double DL_DimRadialData_dpz_get(long jarg1, DL_DimRadialData jarg1_);
  public final static native void DL_DimRadialData_leader_set(long jarg1, DL_DimRadialData jarg1_, double jarg2);
  public final static native double DL_DimRadialData_leader_get(long jarg1, DL_DimRadialData jarg1_);
  public final static native long new_DL_DimDiametricData(double jarg1, double jarg2, double jarg3, double jarg4);
  public final static native void delete_DL_DimDiametricData(long jarg1);
  public final static native void DL_DimDiametricData_dpx_set(long jarg1, DL_DimDiametricData jarg1_, double jarg2);
  public final static native double DL_DimDiametricData_dpx_get(long jarg1, DL_DimDiametricData jarg1_);
  public final static native void DL_DimDiametricData_dpy_set(long jarg1, DL_DimDiametricData jarg1_, double jarg2);
  public final static native double DL_DimDiametricData_dpy_get(long jarg1, DL_DimDiametricData jarg1_);
  public final static native void DL_DimDiametricData_dpz_set(long jarg1, DL_DimDiametricData jarg1_, double jarg2);
  public final static native double DL_DimDiametricData_dpz_get(long jarg1, DL_DimDiametricData jarg1_);
  public final static native void DL_DimDiametricData_leader_set(long jarg1, DL_DimDiametricData jarg1_, double jarg2);
  public final static native double DL_DimDiametricData_leader_get(long jarg1, DL_DimDiametricData jarg1_);
  /**
   * Two Strings, matching the file and ref fields. DL_Dxf_writeImageDef takes a DL_ImageData
   * rather than this type.
   */
  public final static native long new_DL_ImageDefData(String jarg1, String jarg2);
  public final static native void delete_DL_ImageDefData(long jarg1);
  public final static native void DL_ImageDefData_file_set(long jarg1, DL_ImageDefData jarg1_, String jarg2);
  public final static native String DL_ImageDefData_file_get(long jarg1, DL_ImageDefData jarg1_);
  public final static native void DL_ImageDefData_ref_set(long jarg1, DL_ImageDefData jarg1_, String jarg2);
  public final static native String DL_ImageDefData_ref_get(long jarg1, DL_ImageDefData jarg1_);
  /**
   * Fifteen parameters: a String for ref, nine doubles for ipx through vz, and five ints for
   * width, height, brightness, contrast and fade, in the order of the accessors below.
   */
  public final static native long new_DL_ImageData(String jarg1, double jarg2, double jarg3, double jarg4, double jarg5, double jarg6, double jarg7, double jarg8, double jarg9, double jarg10, int jarg11, int jarg12, int jarg13, int jarg14, int jarg15);
  public final static native void delete_DL_ImageData(long jarg1);
  public final static native void DL_ImageData_ref_set(long jarg1, DL_ImageData jarg1_, String jarg2);
  public final static native String DL_ImageData_ref_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_ipx_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_ipx_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_ipy_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_ipy_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_ipz_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_ipz_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_ux_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_ux_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_uy_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_uy_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_uz_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_uz_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_vx_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_vx_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_vy_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_vy_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_vz_set(long jarg1, DL_ImageData jarg1_, double jarg2);
  public final static native double DL_ImageData_vz_get(long jarg1, DL_ImageData jarg1_);
  /**
   * The last five fields are ints. Fractional values for width, height, brightness, contrast or
   * fade cannot be stored through these setters.
   */
  public final static native void DL_ImageData_width_set(long jarg1, DL_ImageData jarg1_, int jarg2);
  public final static native int DL_ImageData_width_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_height_set(long jarg1, DL_ImageData jarg1_, int jarg2);
  public final static native int DL_ImageData_height_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_brightness_set(long jarg1, DL_ImageData jarg1_, int jarg2);
  public final static native int DL_ImageData_brightness_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_contrast_set(long jarg1, DL_ImageData jarg1_, int jarg2);
  public final static native int DL_ImageData_contrast_get(long jarg1, DL_ImageData jarg1_);
  public final static native void DL_ImageData_fade_set(long jarg1, DL_ImageData jarg1_, int jarg2);
  public final static native int DL_ImageData_fade_get(long jarg1, DL_ImageData jarg1_);
}
