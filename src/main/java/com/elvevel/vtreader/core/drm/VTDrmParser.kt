/*
 * Reads the two DRM XML files from an EPUB archive. getEncryptionStream returns
 * META-INF/encryption.xml unchanged. getModifiedRightsStream parses META-INF/rights.xml into a DOM
 * and checks the root version attribute. When it is 2, the attribute is set to 1 and the document
 * is serialized into a new in-memory stream. Otherwise it returns the stream it opened for the
 * entry. Both methods return null when their entry is absent from the archive.
 */
package com.elvevel.vtreader.core.drm

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.transform.TransformerException
import javax.xml.transform.TransformerFactory
import javax.xml.transform.dom.DOMSource
import javax.xml.transform.stream.StreamResult

import org.xml.sax.SAXException

import timber.log.Timber

class VTDrmParser {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun getEncryptionStream(epubFile: ZipFile): InputStream? {
            // ZipFile.getEntry returns null for a missing entry, which becomes a null result
            // rather than an exception.
            val encryptionXmlEntry = epubFile.getEntry("META-INF/encryption.xml")
            return if (encryptionXmlEntry != null) epubFile.getInputStream(encryptionXmlEntry) else null
        }

        @JvmStatic
        @Throws(
            IOException::class,
            ParserConfigurationException::class,
            TransformerException::class,
            SAXException::class
        )
        fun getModifiedRightsStream(epubFile: ZipFile): InputStream? {
            val rightsXmlEntry = epubFile.getEntry("META-INF/rights.xml")
            val rightsXmlStream = if (rightsXmlEntry != null) epubFile.getInputStream(rightsXmlEntry) else null
            if (rightsXmlStream != null) {
                val docBuilderFactory = DocumentBuilderFactory.newInstance()
                // The parser does not validate and keeps comments, so comments are carried through
                // when the document is serialized again. It drops ignorable whitespace and
                // resolves namespaces.
                docBuilderFactory.isValidating = false
                docBuilderFactory.isIgnoringComments = false
                docBuilderFactory.isIgnoringElementContentWhitespace = true
                docBuilderFactory.isNamespaceAware = true
                // External general and parameter entities are switched off where the parser
                // supports it. A parser that rejects these features raises
                // ParserConfigurationException, and parsing then continues with its default
                // settings.
                try {
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                    docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                } catch (e: ParserConfigurationException) {
                    // Parser does not support these features
                }
                val docBuilder = docBuilderFactory.newDocumentBuilder()
                val document = docBuilder.parse(rightsXmlStream)
                val root = document.documentElement
                // DOM getAttribute returns an empty string when the attribute is absent, so a
                // missing version is treated as 1. For example, version="2" gives 2. A non-numeric
                // value makes toInt throw NumberFormatException to the caller.
                val versionStr = root.getAttribute("version")
                var version = 1
                if (versionStr.isNotEmpty()) {
                    version = versionStr.toInt()
                }
                Timber.d("Rights Version: $version")
                if (version == 2) {
                    // Only the in-memory DOM changes; the entry inside the ZIP file is left as it
                    // is.
                    root.setAttribute("version", "1")
                    val outputStream = ByteArrayOutputStream()
                    val domSource = DOMSource(document)
                    val streamResult = StreamResult(outputStream)
                    // A transformer built without a stylesheet copies the whole document unchanged
                    // to the byte buffer, now with version="1".
                    val transformerFactory = TransformerFactory.newInstance()
                    val transformer = transformerFactory.newTransformer()
                    transformer.transform(domSource, streamResult)
                    val editedInputStream: InputStream = ByteArrayInputStream(outputStream.toByteArray())
                    // This reads the attribute back from the modified root, so it logs 1.
                    Timber.d("Edited Rights Version: " + root.getAttribute("version"))
                    return editedInputStream
                }
            }
            // This is null when rights.xml is absent.
            return rightsXmlStream
        }
    }
}
