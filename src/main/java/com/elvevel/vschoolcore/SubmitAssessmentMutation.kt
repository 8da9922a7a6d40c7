/*
 * Describes a GraphQL mutation that submits the answers for one assessment attempt and reads back
 * the resulting score. The constructor values reach the server in two ways. valueMap gives them as
 * a plain map, and the marshaller writes them with types, including the ID scalar.
 * composeRequestBody builds the request from this operation and QUERY_DOCUMENT. Each parse
 * overload ends in SimpleOperationResponseParser, which uses responseFieldMapper to build Data,
 * and Data in turn builds Vas_submitAssessment.
 */
package com.elvevel.vschoolcore

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.elvevel.vschoolcore.type.CustomType
import com.elvevel.vschoolcore.type.UserAssessmentAnswer
import com.elvevel.vschoolcore.type.UserInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class SubmitAssessmentMutation(
	val assessmentAttemptUid: String,
	val answers: List<UserAssessmentAnswer?>,
	val user: UserInput,
	val teacher_subject_schedule_uid: Input<String> = Input.Companion.absent()
) : Mutation<SubmitAssessmentMutation.Data, SubmitAssessmentMutation.Data,
		Operation.Variables> {
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		override fun valueMap(): Map<String, Any?> = mutableMapOf<String,
			Any?>().apply {
			put("assessmentAttemptUid", this@SubmitAssessmentMutation.assessmentAttemptUid)
			put("answers", this@SubmitAssessmentMutation.answers)
			put("user", this@SubmitAssessmentMutation.user)
			// With the default Input.absent(), defined is false, so the key is left out entirely.
			// A defined Input whose value is null still adds the key with null.
			if (this@SubmitAssessmentMutation.teacher_subject_schedule_uid.defined) {
				put("teacher_subject_schedule_uid",
					this@SubmitAssessmentMutation.teacher_subject_schedule_uid.value)
			}
		}

		override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
			override fun marshal(writer: InputFieldWriter) {
				// Writing this value through CustomType.ID lets the scalar adapters handle it,
				// matching the ID! type in the query.
				writer.writeCustom("assessmentAttemptUid",
					CustomType.ID, this@SubmitAssessmentMutation.assessmentAttemptUid)
				writer.writeList("answers") { listItemWriter ->
					for (answer in this@SubmitAssessmentMutation.answers) {
						// A null answer goes through writeObject(null) as a null list entry, which
						// the [UserAssessmentAnswer]! type allows. Any other answer writes its
						// fields with its own marshaller.
						listItemWriter.writeObject(answer?.marshaller())
					}
				}
				writer.writeObject("user", this@SubmitAssessmentMutation.user.marshaller())
				// This is the same defined check as in valueMap, so both paths agree on when the
				// optional variable is sent.
				if (this@SubmitAssessmentMutation.teacher_subject_schedule_uid.defined) {
					writer.writeString("teacher_subject_schedule_uid",
						this@SubmitAssessmentMutation.teacher_subject_schedule_uid.value)
				}
			}
		}
	}

	override fun queryDocument(): String = QUERY_DOCUMENT

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * The mapper only forwards the reader to Data.invoke.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> =
		ResponseFieldMapper.invoke<SubmitAssessmentMutation.Data> { responseReader ->
			SubmitAssessmentMutation.Data(responseReader)
		}

	override fun parse(source: BufferedSource,
		scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source,
			this, scalarTypeAdapters)

	/**
	 * The ByteString is wrapped in a Buffer so it reuses the BufferedSource overload.
	 */
	override fun parse(byteString: ByteString,
		scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString),
			scalarTypeAdapters)

	override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

	override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

	/**
	 * The arguments false and true mean no automatic persisted queries and the query document
	 * included, in the parameter order shown in the three-argument overload.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
		OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
		ScalarTypeAdapters.DEFAULT)

	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	override fun operationId(): String = OPERATION_ID

	/**
	 * Data is both the raw and the wrapped data type, so it is returned unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	data class Data(
		val vas_submitAssessment: Vas_submitAssessment?
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeObject(RESPONSE_FIELDS[0], this@Data.vas_submitAssessment?.marshaller())
		}

		companion object {
			/**
			 * There is one field, and each argument in it points to a variable by name. The true
			 * flag marks the field optional, matching the nullable vas_submitAssessment property.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.Companion.forObject("vas_submitAssessment", "vas_submitAssessment", mapOf<String,
						Any>("assessment_attempt_uid" to mapOf<String, Any>("kind" to "Variable",
						"variableName" to "assessmentAttemptUid"), "answers" to mapOf<String, Any>("kind" to "Variable",
						"variableName" to "answers"), "user" to mapOf<String, Any>("kind" to "Variable",
						"variableName" to "user"), "teacher_subject_schedule_uid" to mapOf<String, Any>("kind" to
						"Variable", "variableName" to "teacher_subject_schedule_uid")), true, null)
			)

			/**
			 * The lambda receives a nested reader positioned on the object and hands it to
			 * Vas_submitAssessment.invoke.
			 */
			operator fun invoke(reader: ResponseReader): SubmitAssessmentMutation.Data =
					SubmitAssessmentMutation.Data(
					vas_submitAssessment = reader.readObject<Vas_submitAssessment>(RESPONSE_FIELDS[0]) {
						SubmitAssessmentMutation.Vas_submitAssessment(it)
					}
				)

			fun Mapper(): ResponseFieldMapper<SubmitAssessmentMutation.Data> =
				ResponseFieldMapper.invoke<SubmitAssessmentMutation.Data> {
					SubmitAssessmentMutation.Data(it)
				}
		}
	}

	data class Vas_submitAssessment(
		val __typename: String = "AssessmentResult",
		val max_score: Double,
		val actual_score: Double
	) {
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
			writer.writeString(RESPONSE_FIELDS[0], this@Vas_submitAssessment.__typename)
			writer.writeDouble(RESPONSE_FIELDS[1], this@Vas_submitAssessment.max_score)
			writer.writeDouble(RESPONSE_FIELDS[2], this@Vas_submitAssessment.actual_score)
		}

		companion object {
			/**
			 * The marshaller and invoke both reach these fields by index, so reordering this array
			 * breaks both. The false flag marks each field as required.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.Companion.forString("__typename", "__typename", null, false, null),
				ResponseField.Companion.forDouble("max_score", "max_score", null, false, null),
				ResponseField.Companion.forDouble("actual_score", "actual_score", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): SubmitAssessmentMutation.Vas_submitAssessment {
				// Each !! throws NullPointerException if the response carries null for a field the
				// schema declares non-null.
				val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
				val max_score: Double = reader.readDouble(RESPONSE_FIELDS[1])!!
				val actual_score: Double = reader.readDouble(RESPONSE_FIELDS[2])!!
				return SubmitAssessmentMutation.Vas_submitAssessment(
					__typename = __typename,
					max_score = max_score,
					actual_score = actual_score
				)
			}

			fun Mapper(): ResponseFieldMapper<SubmitAssessmentMutation.Vas_submitAssessment> =
					ResponseFieldMapper.invoke<SubmitAssessmentMutation.Vas_submitAssessment> {
				Vas_submitAssessment(it)
			}
		}
	}

	companion object {
		const val OPERATION_ID: String =
				"f95ebab1c982090d8509eb494900f9ad3eb932ea45bfe57ccf0ee031f3397a9b"

		/**
		 * ${'$'} produces a literal dollar sign, since $ would otherwise start a Kotlin string
		 * template. The document is minified once, when the companion is initialised.
		 */
		val QUERY_DOCUMENT: String =
				QueryDocumentMinifier.minify("""mutation submitAssessment(${'$'}assessmentAttemptUid: ID!, ${'$'}answers: [UserAssessmentAnswer]!, ${'$'}user: UserInput!, ${'$'}teacher_subject_schedule_uid: String) {
  vas_submitAssessment(assessment_attempt_uid: ${'$'}assessmentAttemptUid, answers: ${'$'}answers, user: ${'$'}user, teacher_subject_schedule_uid: ${'$'}teacher_subject_schedule_uid) {
    __typename
    max_score
    actual_score
  }
}""")

		val OPERATION_NAME: OperationName = object : OperationName {
			// This name matches the one declared in QUERY_DOCUMENT.
			override fun name(): String = "submitAssessment"
		}
	}
}
